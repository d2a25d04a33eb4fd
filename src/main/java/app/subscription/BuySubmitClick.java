/*
 * Click handler for the purchase button. With a plan selected, it vibrates, logs a
 * purchase_submit_click event with the plan id and source, and then starts the Google sign-in
 * intent.
 */
package app.subscription;

import android.content.Intent;
import android.view.View;

import com.soltevik.bkgc.entity.SubscriptionBean;
import com.soltevik.bkgc.ui.wallet.BuyActivity;

import analytics.EventReporter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import app.util.AppUtils;

public final class BuySubmitClick extends Lambda implements Function1 {
    public final BuyActivity activity;

    public BuySubmitClick(BuyActivity buyActivity) {
        super(1);
        this.activity = buyActivity;
    }

    public final void invoke(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        AppUtils.vibrate(this.activity, 40L);
        SubscriptionBean subscriptionBean = this.activity.selectedBean;
        // With no plan selected, the click does nothing beyond the vibration.
        if (subscriptionBean != null) {
            EventReporter eventReporter = EventReporter.Holder.INSTANCE;
            eventReporter.logPlanCategory("purchase_submit_click", subscriptionBean != null ? subscriptionBean.getId() : null, this.activity.source);
            GoogleSignInClient signInClient = this.activity.googleSignInClient;
            // If the activity has no sign-in client, the event is still logged but no sign-in
            // starts.
            if (signInClient != null) {
                Intent signInIntent = signInClient.getSignInIntent();
                // The result comes back to the activity's onActivityResult under
                // signInRequestCode, so that code must match what the activity checks.
                this.activity.startActivityForResult(signInIntent, this.activity.signInRequestCode);
            }
        }
    }

    @Override
    public Object invoke(Object o) {
        invoke((View) o);
        return Unit.INSTANCE;
    }
}
