/*
 * Handles the response of a login request made from LoginActivity. A response with no data shows
 * the login error toast and leaves the screen open. A LoginBean is stored in UserSession, a
 * follow-up account request is sent, and the user is either sent home or told through event 1. The
 * login is then logged with AppsFlyer and the activity finishes. Every outcome dismisses the
 * shared loading dialog.
 */
package app.login;

import com.appsflyer.AppsFlyerLib;
import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.LoginBean;
import com.soltevik.bkgc.ui.home.HomeActivity;
import com.soltevik.bkgc.ui.login.LoginActivity;
import com.knkelly.suno.R;

import app.util2.ToastUtils;

import app.core.UserSession;

import event.EventMessage;
import event.EventBus;

import network.BaseResponseObserver;
import network.SchedulerTransformer;
import app.support.LoginSuccessHandler;

import ui.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

public final class LoginResultCallback extends BaseResponseObserver {
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity loginActivity) {
        super();
        this.activity = loginActivity;
    }

    @Override
    public void handleData(Object loginBeanBaseResponseBean) {
        BaseResponseBean baseResponseBean = (BaseResponseBean) loginBeanBaseResponseBean;
        Intrinsics.checkNotNullParameter(baseResponseBean, "loginBeanBaseResponseBean");
        LoginBean bean = (LoginBean) baseResponseBean.getData();
        // A missing payload counts as failure, so the dialog closes and the generic error is
        // toasted, but the session is untouched and the activity is not finished.
        if (bean == null) {
            LoadingDialog.dismissCurrent();
            ToastUtils.show(App.instance, this.activity.getString(R.string.login_error));
            return;
        }
        // Saving first matters because LoginSuccessHandler copies the auth stored here into the
        // LoginBean it builds from the account response.
        UserSession.getInstance().saveLoginBean(bean);
        // The account is read again from /account/info (kept by LoginSuccessHandler); the request
        // is not tied to this screen, which closes below.
        this.activity.loader.service.getAccountInfo().compose(new SchedulerTransformer()).subscribe(new LoginSuccessHandler());
        LoginActivity loginActivity = this.activity;
        // launchType 1 opens HomeActivity at targetTab; any other value posts EventMessage(1)
        // instead.
        if (loginActivity.launchType == 1) {
            HomeActivity.launch(loginActivity, loginActivity.targetTab);
        } else {
            EventBus.getInstance().post(new EventMessage(1));
        }
        AppsFlyerLib.getInstance().logEvent(this.activity, "af_login", null);
        LoadingDialog.dismissCurrent();
        this.activity.finish();
    }

    @Override
    public void handleError(String msg, int code) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        // On failure only the dialog closes and the server message is toasted; the activity stays
        // open.
        LoadingDialog.dismissCurrent();
        ToastUtils.show(this.activity, msg);
    }
}
