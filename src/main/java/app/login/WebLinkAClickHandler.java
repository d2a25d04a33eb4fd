package app.login;

import android.view.View;

import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.web.WebActivity;

import lang.UnitValue;

import callable.OneArgFunction;

import lambda.KotlinLambda;

import intrinsics.KotlinIntrinsics;

public final class WebLinkAClickHandler extends KotlinLambda implements OneArgFunction {
    public final LoginActivity activity;

    public WebLinkAClickHandler(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return UnitValue.INSTANCE;
    }

    /**
     * Opens the terms of use. The view is only checked for null.
     */
    public final void invoke(View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "it");
        WebActivity.startTermsOfUse(this.activity);
    }
}
