package app.login;

import android.view.View;

import com.soltevik.bkgc.ui.login.LoginActivity;

import lang.UnitValue;

import callable.OneArgFunction;

import lambda.KotlinLambda;

import signin.SignInHelper;

import intrinsics.KotlinIntrinsics;

public final class SignInClickHandler extends KotlinLambda implements OneArgFunction {
    public final LoginActivity activity;

    public SignInClickHandler(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    public final void invoke(View view) {
        KotlinIntrinsics.checkNotNullParameter(view, "it");
        // Nothing happens while signInHelper is null. The result returns to the activity under
        // signInRequestCode.
        SignInHelper signInHelper = this.activity.signInHelper;
        if (signInHelper != null) {
            LoginActivity loginActivity = this.activity;
            loginActivity.startActivityForResult(signInHelper.createIntent(), loginActivity.signInRequestCode);
        }
    }

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return UnitValue.INSTANCE;
    }
}
