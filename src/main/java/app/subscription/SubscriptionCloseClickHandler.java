/*
 * Click action that closes the subscription-update screen: it vibrates, finishes the activity, and
 * returns Unit so it can be used as a Kotlin one-argument view callback.
 */
package app.subscription;

import android.view.View;

import app.util.AppUtils;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionCloseClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final SubscriptionUpdateActivity activity;

    public SubscriptionCloseClickHandler(SubscriptionUpdateActivity subscriptionUpdateActivity) {
        super(1);
        this.activity = subscriptionUpdateActivity;
    }

    @Override
    public Unit invoke(View view) {
        AppUtils.vibrate(this.activity, 40L);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
