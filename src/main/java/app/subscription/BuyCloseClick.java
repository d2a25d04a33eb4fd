/*
 * Click handler for the purchase screen. It vibrates for 40 ms and then finishes the activity,
 * which closes the screen.
 */
package app.subscription;

import android.view.View;

import com.soltevik.bkgc.ui.wallet.BuyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.AppUtils;

public final class BuyCloseClick extends Lambda implements Function1 {
    public final BuyActivity activity;

    public BuyCloseClick(BuyActivity buyActivity) {
        super(1);
        this.activity = buyActivity;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppUtils.vibrate(this.activity, 40L);
        this.activity.finish();
    }

    @Override
    public Object invoke(Object o) {
        // Function1 is erased, so this overload casts the argument to View, runs the typed invoke
        // and returns Unit. A non-View argument fails with ClassCastException.
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
