/*
 * Click handler for a mock login on LoginActivity. It shows the loading dialog and builds
 * LoginParams from the device's Android id, or from the app's own device id when that is empty.
 * The params also carry platform MOCK and the current country before the login request is sent.
 * Its inline observer treats the response the same way LoginResultCallback does: it stores the
 * LoginBean, refreshes the account, goes home or posts event 1, logs af_login and finishes the
 * activity. Failures close the dialog and toast the message.
 */
package app.login;

import android.content.Context;
import android.provider.Settings;
import android.view.View;

import com.appsflyer.AppsFlyerLib;
import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.request.LoginParams;
import com.soltevik.bkgc.entity.response.LoginBean;
import com.soltevik.bkgc.ui.home.HomeActivity;
import com.soltevik.bkgc.ui.login.LoginActivity;
import com.knkelly.suno.R;

import app.api.ApiRepository;

import app.core.DeviceIdProvider;
import app.core.UserSession;

import app.ui.base.BaseActivity;

import app.util2.ToastUtils;

import event.EventBus;
import event.EventMessage;

import app.settings.LanguageSettings;

import network.BaseResponseObserver;
import network.SchedulerTransformer;
import app.support.LoginSuccessHandler;

import ui.dialog.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class MockLoginClickHandler extends Lambda implements Function1 {
    public final LoginActivity activity;

    public MockLoginClickHandler(LoginActivity loginActivity) {
        // Arity 1 matches the single View argument that Function1 receives.
        super(1);
        this.activity = loginActivity;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        LoadingDialog.showLoading(this.activity, null);
        Context context = this.activity;
        // Starts empty so that a null context skips the Settings lookup and falls through to the
        // fallback below.
        String androidId = "";
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        }
        // Falls back to the app's own device id when no Android id is available.
        if (androidId == null || androidId.length() == 0) {
            androidId = DeviceIdProvider.getDeviceId(this.activity);
        }
        String deviceId = androidId;
        LoginParams params = new LoginParams();
        // The same id is sent as both the third-party id and the token.
        params.setThirdId(deviceId);
        params.setThirdToken(deviceId);
        params.setPlatform("MOCK");
        params.setCountry(LanguageSettings.getCountry());
        BaseActivity baseActivity = this.activity;
        // The activity's repository supplies the login service used below and also the account
        // service used inside the observer.
        final ApiRepository repo = baseActivity.loader;
        BaseResponseObserver observer = new BaseResponseObserver() {
            @Override
            public void handleData(Object objectBaseResponseBean) {
                BaseResponseBean baseResponseBean = (BaseResponseBean) objectBaseResponseBean;
                Intrinsics.checkNotNullParameter(baseResponseBean, "loginBeanBaseResponseBean");
                LoginBean loginBean = (LoginBean) baseResponseBean.getData();
                // A response without data is a failure: the dialog closes, the error string is
                // toasted, and the activity stays open.
                if (loginBean == null) {
                    LoadingDialog.dismissCurrent();
                    ToastUtils.show(App.instance, activity.getString(R.string.login_error));
                    return;
                }
                UserSession.getInstance().saveLoginBean(loginBean);
                // As in LoginResultCallback: the account is read again from /account/info.
                repo.service.getAccountInfo().compose(new SchedulerTransformer()).subscribe(new LoginSuccessHandler());
                LoginActivity loginActivity = activity;
                // launchType 1 opens HomeActivity at targetTab; otherwise event 1 is posted for
                // the screen already underneath.
                if (loginActivity.launchType == 1) {
                    HomeActivity.launch(loginActivity, loginActivity.targetTab);
                } else {
                    EventBus.getInstance().post(new EventMessage(1));
                }
                AppsFlyerLib.getInstance().logEvent(activity, "af_login", null);
                LoadingDialog.dismissCurrent();
                activity.finish();
            }

            @Override
            public void handleError(String msg, int code) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                LoadingDialog.dismissCurrent();
                ToastUtils.show(activity, msg);
            }
        };
        // Runs the request through SchedulerTransformer and subscribes observer. observer is
        // then also passed to the repository.
        repo.service.login(params).compose(new SchedulerTransformer()).subscribe(observer);
        repo.addObserver(observer);
    }

    @Override
    public Object invoke(Object obj) {
        // Bridges the generic Function1 call to the typed method; the result is always Unit.
        invoke((View) obj);
        return Unit.INSTANCE;
    }
}
