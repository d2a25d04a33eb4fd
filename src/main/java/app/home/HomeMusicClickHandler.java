/*
 * Handles a click on a home music view as a Kotlin one-argument function. It vibrates, sends users
 * who are not logged in to the login screen, and otherwise asks the fragment's apiRepository for
 * VIP info. The nested callback stores the response in the UserSession, then opens either the
 * subscription upgrade screen or the subscription screen. Both classes hold the same fragment and
 * use its host activity to launch those screens.
 */
package app.home;

import android.view.View;

import app.core.UserSession;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import app.util.AppUtils;
import app.util2.AppInfo;
import network.BaseResponseObserver;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.soltevik.bkgc.ui.home.home.HomeMusicFragment;
import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;

/**
 * 点击处理：震动反馈 → 登录检测 → 请求会员信息 → 跳转订阅页或订阅升级页。
 */
public final class HomeMusicClickHandler extends Lambda implements Function1 {

    public final HomeMusicFragment fragment;

    public HomeMusicClickHandler(HomeMusicFragment fragment) {
        // The 1 passed to Lambda is the function's arity, matching the single View argument.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        // Generic Function1 entry point: it casts the argument to View and returns Unit.
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppUtils.vibrate(fragment.getSafeContext(), 40L);

        // Returning here means no network request is made when no user is logged in.
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(fragment.getHostActivity(), 2);
            return;
        }

        VipInfoCallback callback = new VipInfoCallback(fragment);

        fragment.apiRepository.fetchVipInfo(AppInfo.getProChannel(fragment.getHostActivity()), callback);
    }

    /**
     * 会员信息回调：已是会员跳转订阅升级页，否则跳转订阅页。
     */
    public static final class VipInfoCallback extends BaseResponseObserver {
        public final HomeMusicFragment fragment;

        public VipInfoCallback(HomeMusicFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public void handleData(Object data) {
            BaseResponseBean loginBean = (BaseResponseBean) data;
            Intrinsics.checkNotNullParameter(loginBean, "loginBeanBaseResponseBean");
            VIPInfo vipInfo = (VIPInfo) loginBean.getData();
            UserSession.getInstance().saveVipInfo(vipInfo);
            // A null VIPInfo counts as not a member and leads to the subscription screen, though
            // the null has already been saved above.
            boolean isVip = vipInfo != null && vipInfo.isViping();
            if (isVip) {
                SubscriptionUpdateActivity.launch(
                        fragment.getHostActivity(),
                        VipInfoCallback.class.getSimpleName(),
                        Boolean.TRUE,
                        null
                );
            } else {
                SubscriptionActivity.launch(
                        fragment.getHostActivity(),
                        VipInfoCallback.class.getSimpleName(),
                        Boolean.TRUE,
                        null
                );
            }
        }

        @Override
        public void handleError(String errorMsg, int errorCode) {
            // Errors get only the null check, so no screen opens.
            Intrinsics.checkNotNullParameter(errorMsg, "msg");
        }
    }
}
