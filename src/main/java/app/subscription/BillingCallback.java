/*
 * Reacts to the Play Billing connection on behalf of SubscriptionActivity. It keeps the activity's
 * billingConnected flag in step with the connection and, once connected, resumes a purchase for
 * the SKU captured at construction.
 */
package app.subscription;

import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;

import app.util2.ToastUtils;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.internal.Intrinsics;

public final class BillingCallback implements BillingClientStateListener {
    public final SubscriptionActivity activity;
    public final String pendingSku;

    public BillingCallback(SubscriptionActivity subscriptionActivity, String str) {
        this.activity = subscriptionActivity;
        this.pendingSku = str;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Zero is BillingResponseCode.OK. Any other code leaves billingConnected unchanged and
        // shows the result's debug message as a toast.
        if (billingResult.getResponseCode() == 0) {
            this.activity.billingConnected = true;
            CharSequence charSequence = this.pendingSku;
            // A null or empty SKU means no purchase was waiting, so setup ends here.
            if (charSequence == null || charSequence.length() == 0) {
                return;
            }
            this.activity.startPurchase(this.pendingSku);
            return;
        }
        ToastUtils.show(this.activity, billingResult.getDebugMessage());
    }

    @Override
    public void onBillingServiceDisconnected() {
        this.activity.billingConnected = false;
    }
}
