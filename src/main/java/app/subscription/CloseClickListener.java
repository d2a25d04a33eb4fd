/*
 * Click action that closes the subscription screen: it passes 40L to AppUtils.vibrate and then
 * finishes the activity. The Object overload is the Kotlin Function1 entry point, casting its
 * argument to View and returning Unit.
 */
package app.subscription;

import android.view.View;

import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;

import app.util.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CloseClickListener extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public CloseClickListener(SubscriptionActivity subscriptionActivity) {
        super(1);
        this.activity = subscriptionActivity;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        AppUtils.vibrate(this.activity, 40L);
        this.activity.finish();
    }

    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }
}
