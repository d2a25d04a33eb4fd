/*
 * Submit action for the chosen plan: after passing 40L to AppUtils.vibrate, it logs the submit
 * with the plan id and source. It then starts the Google sign-in intent for a result under the
 * activity's requestCode.
 */
package app.subscription;

import android.view.View;

import com.soltevik.bkgc.entity.SubscriptionBean;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;

import analytics.EventReporter;
import app.util.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import kotlin.Unit;

public final class SubmitClickListener extends Lambda implements Function1 {
    public final SubscriptionActivity activity;

    public SubmitClickListener(SubscriptionActivity subscriptionActivity) {
        super(1);
        this.activity = subscriptionActivity;
    }

    public final void invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        AppUtils.vibrate(this.activity, 40L);
        SubscriptionBean subscriptionBean = this.activity.selectedBean;
        // With no plan selected, nothing is logged or launched beyond the vibration.
        if (subscriptionBean == null) {
            return;
        }
        EventReporter.Holder.INSTANCE.logPlanCategory("subscribe_submit_click", subscriptionBean.getId(), this.activity.source);
        GoogleSignInClient signInClient = this.activity.launcher;
        // A null sign-in client still leaves the click logged but launches nothing.
        if (signInClient != null) {
            SubscriptionActivity subscriptionActivity = this.activity;
            subscriptionActivity.startActivityForResult(signInClient.getSignInIntent(), subscriptionActivity.requestCode);
        }
    }

    /**
     * Kotlin Function1 bridge: casts the argument to View and returns Unit.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((View) obj);
        return Unit.INSTANCE;
    }
}
