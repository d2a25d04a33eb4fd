/*
 * Click handler that starts Google sign-in. It launches the GoogleSignInClient's sign-in intent
 * with the activity's signInRequestCode, so the result comes back to LoginActivity under that
 * code.
 */
package app.login;

import android.view.View;

import com.soltevik.bkgc.ui.login.LoginActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import kotlin.jvm.internal.Intrinsics;

public final class SignInClickHandler extends Lambda implements Function1 {
    public final LoginActivity activity;

    public SignInClickHandler(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        GoogleSignInClient signInHelper = this.activity.signInHelper;
        // When the client has not been set up, the click does nothing.
        if (signInHelper != null) {
            LoginActivity loginActivity = this.activity;
            loginActivity.startActivityForResult(signInHelper.getSignInIntent(), loginActivity.signInRequestCode);
        }
    }

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }
}
