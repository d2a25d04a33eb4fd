/*
 * Connects the subscription-update screen to Play Billing. A setup result of 0 (OK) sets
 * billingConnected and, when the message string is non-null and non-empty, has the activity query
 * product details with it. Any other result shows the debug message as a toast. On disconnect it
 * clears the flag and, if a billing client is still held, starts a fresh connection.
 */
package app.subscription;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;

import app.util2.ToastUtils;

public final class SubscriptionBillingRestoreListener implements BillingClientStateListener {
  public final SubscriptionUpdateActivity activity;
  public final String message;

  public SubscriptionBillingRestoreListener(SubscriptionUpdateActivity subscriptionUpdateActivity, String str) {
    this.activity = subscriptionUpdateActivity;
    this.message = str;
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    if (billingResult.getResponseCode() == 0) {
        this.activity.billingConnected = true;
        CharSequence text = this.message;
        if (!(text == null || text.length() == 0)) {
            this.activity.queryInitProductDetail(this.message);
            return;
        }
        return;
    }
      ToastUtils.show(this.activity, billingResult.getDebugMessage());
  }

  @Override
  public void onBillingServiceDisconnected() {
      this.activity.billingConnected = false;
      BillingClient billingClient = this.activity.billingClient;
      if (billingClient != null) {
          // The replacement listener has a null message, so reconnecting only restores the
          // connected flag and skips the product query. Further disconnects repeat this.
          billingClient.startConnection(new SubscriptionBillingRestoreListener(this.activity,
                  null));
      }
  }
}
