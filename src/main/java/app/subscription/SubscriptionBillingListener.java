package app.subscription;

import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;

import billing.BillingClient;
import billing.BillingListener;
import billing.BillingResult;
import app.util2.ToastUtils;
import kotlinjvm.KotlinIntrinsics;

public final class SubscriptionBillingListener implements BillingListener {
    public final SubscriptionActivity activity;
    public final String promoCode;

    public SubscriptionBillingListener(SubscriptionActivity subscriptionActivity, String str) {
        this.activity = subscriptionActivity;
        this.promoCode = str;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        KotlinIntrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Code 0 is a successful setup. Products are queried only then, and only when a non-empty
        // promo code was given.
        if (billingResult.responseCode == 0) {
            this.activity.billingConnected = true;
            String str = this.promoCode;
            if (!(str == null || str.length() == 0)) {
                this.activity.queryInitProductDetail(this.promoCode);
            }
        } else {
            String str2 = billingResult.debugMessage;
            // On failure the billing debug message is shown as a toast.
            ToastUtils.showToast(this.activity, str2);
        }
    }

    @Override
    public void onServiceDisconnected() {
        SubscriptionActivity subscriptionActivity = this.activity;
        subscriptionActivity.billingConnected = false;
        BillingClient billingClient = subscriptionActivity.billingClient;
        if (billingClient != null) {
            // Reconnects with a null promo code, so a reconnect never queries products again.
            billingClient.startConnection(new SubscriptionBillingListener(subscriptionActivity, null));
        }
    }
}
