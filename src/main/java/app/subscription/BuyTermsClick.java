/*
 * A one-argument Kotlin function object bound to a BuyActivity. When it is called with the clicked
 * View, it gives short haptic feedback and opens the terms of use page.
 */
package app.subscription;

import android.view.View;

import com.soltevik.bkgc.ui.wallet.BuyActivity;
import com.soltevik.bkgc.ui.web.WebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.AppUtils;

public final class BuyTermsClick extends Lambda implements Function1 {
    public final BuyActivity activity;

    public BuyTermsClick(BuyActivity buyActivity) {
        super(1);
        this.activity = buyActivity;
    }

    /**
     * Vibrates for 40 ms, then opens the terms of use; this screen is not finished.
     */
    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppUtils.vibrate(this.activity, 40L);
        WebActivity.startTermsOfUse(this.activity);
    }

    /**
     * This Object-typed bridge casts its argument to View, so a non-View argument throws
     * ClassCastException. It always returns Unit.
     */
    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
