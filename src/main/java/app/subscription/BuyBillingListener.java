/*
 * Reacts to the result of a Play Billing connection for the buy screen. A response code of 0 (OK)
 * marks the activity as connected and, if a non-empty message was passed in, starts the purchase
 * flow with it. Any other code shows the billing debug message as a toast.
 */
package app.subscription;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.soltevik.bkgc.ui.wallet.BuyActivity;

import app.util2.ToastUtils;

public final class BuyBillingListener implements BillingClientStateListener {
  public final BuyActivity activity;
  public final String message;

  public BuyBillingListener(BuyActivity buyActivity, String str) {
    this.activity = buyActivity;
    this.message = str;
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    if (billingResult.getResponseCode() == 0) {
        this.activity.billingConnected = true;
        CharSequence text = this.message;
        if (!(text == null || text.length() == 0)) {
            this.activity.launchPurchaseFlow(this.message);
            return;
        }
        return;
    }
      ToastUtils.show(this.activity, billingResult.getDebugMessage());
  }

  @Override
  public void onBillingServiceDisconnected() {
      // Unlike the restore listeners, a disconnect only clears the flag and does not reconnect.
      this.activity.billingConnected = false;
  }
}
