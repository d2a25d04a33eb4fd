/*
 * Handles a tap on the subscribe button. It vibrates for 40 ms, sends a logged-out user to login,
 * and otherwise fetches VIP info to choose a screen. The fetched info is saved to the session
 * first. A VIP user opens SubscriptionUpdateActivity, and anyone else, including a null reply,
 * opens SubscriptionActivity.
 */
package app.home;

import android.view.View;

import app.api.ApiRepository;
import app.core.UserSession;
import app.util2.AppInfo;
import app.util.AppUtils;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.soltevik.bkgc.ui.home.home.HomeFragment;
import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import network.BaseResponseObserver;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribeClickHandler   extends Lambda implements Function1 {
    public final HomeFragment fragment;

    public SubscribeClickHandler(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The vibration comes before the login check, so a logged-out tap vibrates too.
        AppUtils.vibrate(this.fragment.requireContext(), 40L);
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(this.fragment.requireActivity(), 2);
            return;
        }

        ApiRepository apiRepository = this.fragment.apiRepository;
        String  proChannel = AppInfo.getProChannel(this.fragment.requireActivity());
        final HomeFragment   homeFragment = this.fragment;
        // The anonymous observer goes straight to fetchVipInfo. Both launches pass the fragment's
        // class simple name as their source.
        apiRepository.fetchVipInfo(proChannel, new BaseResponseObserver() {

            @Override
            public void handleError(String str, int i) {
                Intrinsics.checkNotNullParameter(str, "msg");
            }
            @Override
            public void handleData(Object t) {
                BaseResponseBean resultBean = (BaseResponseBean) t;
                Intrinsics.checkNotNullParameter(resultBean, "loginBeanBaseResponseBean");
                VIPInfo userVip = (VIPInfo) resultBean.getData();
                UserSession.getInstance().saveVipInfo(userVip);
                if (userVip != null && userVip.isViping()) {
                    SubscriptionUpdateActivity.launch(homeFragment.requireActivity(), homeFragment.getClass().getSimpleName(), true, null);
                } else {
                    SubscriptionActivity.launch(homeFragment.requireActivity(), homeFragment.getClass().getSimpleName(), true, null);
                }
            }
        });

    }
    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }
}
