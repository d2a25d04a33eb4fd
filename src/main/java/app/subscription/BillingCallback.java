package app.subscription;

import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;

import app.util2.ToastUtils;
import billing.BillingResult;
import billing.BillingStateListener;
import intrinsics.KotlinIntrinsics;

/**
 * Billing connection listener. A SKU given at construction is bought as soon as setup succeeds.
 */
public final class BillingCallback implements BillingStateListener {
    public final SubscriptionActivity activity;
    public final String pendingSku;

    public BillingCallback(SubscriptionActivity subscriptionActivity, String str) {
        this.activity = subscriptionActivity;
        this.pendingSku = str;
    }

    @Override // billing.BillingStateListener
    public void onSetupFinished(BillingResult billingResult) {
        KotlinIntrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Only code 0 sets billingReady. Any other code shows its debug message and leaves
        // billingReady unchanged.
        if (billingResult.responseCode == 0) {
            this.activity.billingReady = true;
            CharSequence charSequence = this.pendingSku;
            // A null or empty SKU means setup only, with no purchase.
            if (charSequence == null || charSequence.length() == 0) {
                return;
            }
            this.activity.startPurchase(this.pendingSku);
            return;
        }
        ToastUtils.show(this.activity, billingResult.debugMessage);
    }

    @Override // billing.BillingStateListener
    public void onDisconnected() {
        // Any disconnect clears readiness, and nothing here reconnects.
        this.activity.billingReady = false;
    }
}
