/*
 * Connects the buy screen to Play Billing so plans can be restored. A setup result of 0 (OK) sets
 * billingConnected and, for a non-null, non-empty plan list, asks the activity to query product
 * details for those plans. Any other result shows the debug message as a toast. On disconnect it
 * clears the flag and, if the activity still holds a billing client, starts a new connection.
 */
package app.subscription;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.soltevik.bkgc.entity.SubscriptionBean;
import com.soltevik.bkgc.ui.wallet.BuyActivity;

import app.util2.ToastUtils;

import java.util.ArrayList;

public final class BuyBillingRestoreListener implements BillingClientStateListener {
  public final BuyActivity activity;
  public final ArrayList<SubscriptionBean> restorePlans;

  public BuyBillingRestoreListener(BuyActivity buyActivity, ArrayList<SubscriptionBean> arrayList) {
    this.activity = buyActivity;
    this.restorePlans = arrayList;
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    if (billingResult.getResponseCode() == 0) {
        this.activity.billingConnected = true;
        if (!(this.restorePlans == null || this.restorePlans.isEmpty())) {
            this.activity.queryInitProductDetail(this.restorePlans);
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
          // The replacement listener carries a null plan list, so a reconnect only restores the
          // connected flag and never re-queries products. Each further disconnect repeats this.
          billingClient.startConnection(new BuyBillingRestoreListener(this.activity, null));
      }
  }
}
