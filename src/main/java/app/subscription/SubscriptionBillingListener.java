/*
 * Listens for the billing connection of the subscription screen. On a successful setup it marks
 * the activity connected and, if a promo code was given, asks the activity to query the initial
 * product details. When the service disconnects, it marks the activity disconnected and reconnects
 * with a new listener.
 */
package app.subscription;

import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import app.util2.ToastUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionBillingListener implements BillingClientStateListener {
    public final SubscriptionActivity activity;
    public final String promoCode;

    public SubscriptionBillingListener(SubscriptionActivity subscriptionActivity, String str) {
        this.activity = subscriptionActivity;
        this.promoCode = str;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Response code 0 is the billing library's OK code. Any other code shows the debug message
        // as a toast and leaves billingConnected unchanged.
        if (billingResult.getResponseCode() == 0) {
            this.activity.billingConnected = true;
            String str = this.promoCode;
            // A null or empty promo code skips the product query, so setup only flips the
            // connected flag.
            if (!(str == null || str.length() == 0)) {
                this.activity.queryInitProductDetail(this.promoCode);
            }
        } else {
            String str2 = billingResult.getDebugMessage();
            ToastUtils.show(this.activity, str2);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.billingConnected = false;
        BillingClient billingClient = subscriptionActivity.billingClient;
        if (billingClient != null) {
            // The new listener has no promo code, so a reconnect never repeats the product query.
            // If the client is null, no reconnect is tried.
            billingClient.startConnection(new SubscriptionBillingListener(subscriptionActivity, null));
        }
    }
}
