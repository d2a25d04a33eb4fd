package app.login;

import android.view.View;

import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.web.WebActivity;

import lang.UnitValue;

import callable.OneArgFunction;

import lambda.KotlinLambda;

import intrinsics.KotlinIntrinsics;

public final class WebLinkBClickHandler extends KotlinLambda implements OneArgFunction {
    public final LoginActivity activity;

    public WebLinkBClickHandler(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * Opens the privacy policy. The view is only checked for null.
     */
    public final void invoke(View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "it");
        WebActivity.startPrivacyPolicy(this.activity);
    }
}
