/*
 * A one-argument Kotlin function object bound to the login activity. When it is called with the
 * clicked View, it opens the terms of use page from that activity.
 */
package app.login;

import android.view.View;

import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.web.WebActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class TermsOfUseClickHandler extends Lambda implements Function1 {
    public final LoginActivity activity;

    public TermsOfUseClickHandler(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }

    /**
     * This Object-typed bridge casts its argument to View, so a non-View argument throws
     * ClassCastException. It always returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }

    /**
     * Opens the terms of use. The view is only checked for null.
     */
    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        WebActivity.startTermsOfUse(this.activity);
    }
}
