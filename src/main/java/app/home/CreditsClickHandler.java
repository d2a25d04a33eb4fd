/*
 * Handles a tap on the home screen's credits button. A logged-out user is sent to login; otherwise
 * the VIP info is fetched and the reply picks the next step. A VIP user with coins has the lyrics,
 * style and title inputs checked in that order and, if all are filled, sees a credit dialog whose
 * callback carries on from there. A VIP user without coins goes to the buy screen, a non-VIP user
 * with coins sees a confirm dialog, and a non-VIP user without coins goes straight to the
 * subscription screen.
 */
package app.home;

import android.view.View;

import app.api.ApiRepository;
import app.core.UserSession;
import app.util2.AppInfo;
import app.util2.ToastUtils;
import app.ui.binding.HomeFragmentBinding;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.soltevik.bkgc.ui.home.home.HomeFragment;
import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.wallet.BuyActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.knkelly.suno.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import network.BaseResponseObserver;
import kotlin.jvm.internal.Intrinsics;
import ui.dialog.ConfirmDialog;
import ui.dialog.GenerateCreditDialog;

public final class CreditsClickHandler extends Lambda implements Function1 {
    /**
     * The fragment whose binding, repository, credit value and activity every step of the click
     * reads. It is held for the handler's lifetime.
     */
    public final HomeFragment fragment;

    public CreditsClickHandler(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // The login check runs before any network call, so a logged-out tap never starts the VIP
        // fetch. The value 2 is passed to LoginActivity.start unchanged.
        if (!UserSession.getInstance().isLoggedIn()) {
            LoginActivity.start(this.fragment.requireActivity(), 2);
            return;
        }
        final HomeFragment   f2 = this.fragment;
        ApiRepository apiRepository = f2.apiRepository;
        String proChannel = AppInfo.getProChannel(f2.requireActivity());
        final HomeFragment   homeFragment = this.fragment;
        BaseResponseObserver callback = new BaseResponseObserver() {


            @Override
            public void handleError(String msg, int code) {
                Intrinsics.checkNotNullParameter(msg, "msg");
            }

            @Override
            public void handleData(Object object) {
                BaseResponseBean resultBean = (BaseResponseBean) object;
                Intrinsics.checkNotNullParameter(resultBean, "loginBeanBaseResponseBean");
                VIPInfo userVip = (VIPInfo) resultBean.getData();
                // The fetched VIP info is saved to the session before branching, even when it is
                // null, so later readers see this reply.
                UserSession.getInstance().saveVipInfo(userVip);
                // The branches go by VIP status, then coin count. VIP with 3 coins reaches the
                // input checks, VIP with 0 coins opens BuyActivity, non-VIP with 3 coins gets the
                // confirm dialog, and non-VIP with 0 coins (or a null reply) opens
                // SubscriptionActivity.
                if (userVip != null && userVip.isViping()) {

                    if ((userVip != null ? userVip.getCoins() : 0) > 0) {
                        HomeFragmentBinding homeFragmentBinding = homeFragment.binding;
                        // An unset binding throws UninitializedPropertyAccessException, so the
                        // throw null after it is never reached.
                        if (homeFragmentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String prompt = homeFragmentBinding.lyricsInput.getText().toString();
                        // The checks stop at the first empty field and show that field's own
                        // toast, so one tap gives at most one message. The dialog appears only
                        // after all three checks pass.
                        if (prompt == null || prompt.length() == 0) {
                            ToastUtils.show(homeFragment.requireActivity(), homeFragment.getString(R.string.lyrics_null));
                            return;
                        }


                        HomeFragmentBinding homeFragmentBinding2 = homeFragment.binding;
                        if (homeFragmentBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String prompt2 = homeFragmentBinding2.styleInput.getText().toString();
                        if (prompt2 == null || prompt2.length() == 0) {
                            ToastUtils.show(homeFragment.requireActivity(), homeFragment.getString(R.string.style_of_music_null));
                            return;
                        }

                        HomeFragmentBinding homeFragmentBinding3 = homeFragment.binding;
                        if (homeFragmentBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String prompt3 = homeFragmentBinding3.titleInput.getText().toString();
                        if (prompt3 == null || prompt3.length() == 0) {
                            ToastUtils.show(homeFragment.requireActivity(), homeFragment.getString(R.string.tittle_null));
                            return;
                        }
                        GenerateCreditDialog generateCreditDialog = new GenerateCreditDialog(homeFragment.requireActivity());
                        // The dialog shows the fragment's stored credit value.
                        // HomeFragmentCallback with selector 1 receives the dialog's result.
                        generateCreditDialog.showCredit(homeFragment.credit);
                        generateCreditDialog.callback = new HomeFragmentCallback(homeFragment, 1);
                        generateCreditDialog.show();
                        return;
                    }
                    new BuyActivity().launch(homeFragment.requireActivity(), getClass().getSimpleName(), true, null);

                } else if ((userVip != null ? userVip.getCoins() : 0) > 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(homeFragment.requireActivity());
                    confirmDialog.updateTexts(homeFragment.getString(R.string.credits_tips), homeFragment.getString(R.string.credits_tips_content), homeFragment.getString(R.string.cancel), homeFragment.getString(R.string.subscribe));
                    // PurchaseCallback kind 0 receives this observer, so a true answer launches
                    // SubscriptionActivity with the observer's class simple name.
                    confirmDialog.callback = new PurchaseCallback(homeFragment, this);
                    confirmDialog.show();
                } else {
                    SubscriptionActivity.launch(homeFragment.requireActivity(), getClass().getSimpleName(), true, null);
                }

            }
        };
        // The request starts only after the observer is built; its reply arrives through
        // handleData or handleError.
        apiRepository.fetchVipInfo(proChannel, callback);

    }
    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);


        return Unit.INSTANCE;
    }

}
