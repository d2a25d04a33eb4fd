/*
 * Reacts to the billing client's connection state for SubscriptionUpdateActivity. It keeps the
 * activity's billingConnected flag current and shows a toast when setup fails.
 */
package app.subscription;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;

import app.util2.ToastUtils;

/**
 * Billing connection callback for SubscriptionUpdateActivity; a non-empty message starts
 * launchPurchaseFlow once connected.
 */
public final class SubscriptionUpdateConnectListener implements BillingClientStateListener {
  public final SubscriptionUpdateActivity activity;
  public final String message;

  public SubscriptionUpdateConnectListener(SubscriptionUpdateActivity subscriptionUpdateActivity, String str) {
    this.activity = subscriptionUpdateActivity;
    this.message = str;
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    // Code 0 is the billing library's OK response.
    if (billingResult.getResponseCode() == 0) {
        // The flag is set before any purchase flow starts, so it is already true whether or not a
        // flow follows.
        this.activity.billingConnected = true;
        CharSequence text = this.message;
        // With no message, only the connected flag is set.
        if (!(text == null || text.length() == 0)) {
            this.activity.launchPurchaseFlow(this.message);
            return;
        }
        return;
    }
      // A failed setup shows the billing library's debug message as a toast and leaves
      // billingConnected unchanged, so a true value from an earlier connection stays true.
      ToastUtils.show(this.activity, billingResult.getDebugMessage());
  }

  @Override
  public void onBillingServiceDisconnected() {
      // A disconnect only clears the flag; unlike the restore listeners, nothing reconnects here.
      this.activity.billingConnected = false;
  }
}
