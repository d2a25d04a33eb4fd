/*
 * Connects Google Play Billing callbacks and a config-load callback to BuyActivity. The config
 * callback fills activity.subscriptions from the cached GOOD_LIST. Product details then copy
 * one-time-purchase prices onto the matching entries and start BuyActivityCoroutine on the
 * activity's lifecycle scope. Purchase updates either finish the activity or schedule
 * PurchaseRetryTask, and activity.pendingPurchase keeps a second task from being queued while one
 * is pending.
 */
package app.subscription

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.soltevik.bkgc.entity.SubscriptionBean
import com.soltevik.bkgc.ui.wallet.BuyActivity
import com.soltevik.bkgc.ui.wallet.BuyActivityCoroutine
import app.task.PurchaseRetryTask
import app.util.AppUtils
import config.ConfigKey
import config.ConfigCallback
import ui.dialog.LoadingDialog
import kotlinx.coroutines.launch

class BuyActivityBillingListener(private val activity: BuyActivity) :
    ConfigCallback, PurchasesUpdatedListener, ProductDetailsResponseListener {

    override fun onProductDetailsResponse(billingResult: BillingResult, list: List<ProductDetails>) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (!list.isNullOrEmpty()) {
                for (detail in list) {
                    // If subscriptions is still null (config not yet loaded), no prices are
                    // copied, but the coroutine below still starts.
                    activity.subscriptions?.let {
                        for (subscription in it) {
                            if (subscription.id == detail.productId) {
                                subscription.apply {
                                    formattedPrice = detail.oneTimePurchaseOfferDetails?.formattedPrice
                                    // Micros are divided by a million, so 4990000 becomes 4.99f; a
                                    // product with no one-time offer gets 0.
                                    priceAmountMicros = ((detail.oneTimePurchaseOfferDetails?.priceAmountMicros?.toDouble()
                                        ?: 0.0) / 1000000).toFloat()
                                    priceCurrencyCode = detail.oneTimePurchaseOfferDetails?.priceCurrencyCode
                                }

                            }
                        }
                    }
                }
            }
            // Runs on any OK response, even with an empty product list; a non-OK response starts
            // nothing.
            AppUtils.getLifecycleScope(activity).launch {
                BuyActivityCoroutine(activity).run()
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            val purchaseList = mutableListOf<Purchase>()
            for (purchase in list) {
                if (!purchase.isAcknowledged) {
                    purchaseList.add(purchase)
                }
            }
            // Also true when every purchase in the list is already acknowledged.
            if (purchaseList.isEmpty()) {
                // 没有未确认的订单
                activity.finish()
            } else {
                // Purchases in a pending (not PURCHASED) state are skipped, so the activity stays
                // open with no retry.
                purchaseList.forEach { notGrantProduct ->
                    if (notGrantProduct.purchaseState == Purchase.PurchaseState.PURCHASED
                        && !notGrantProduct.isAcknowledged
                    ) {
                        // 处理订单还未确认
                        LoadingDialog.dismissCurrent()
                        activity.apply {
                            // Only the first qualifying purchase schedules a retry; later ones
                            // just dismiss the dialog until pendingPurchase is cleared elsewhere.
                            if (!pendingPurchase) {
                                pendingPurchase = true
                                LoadingDialog.showLoading(
                                    this,
                                    null
                                )
                                handler.postDelayed(
                                    PurchaseRetryTask(activity, notGrantProduct),
                                    2000
                                )
                            }
                        }
                    }
                }
            }

        }
    }

    override fun onComplete() {
        // A null or empty cached list leaves the current subscriptions and selection unchanged.
        val subscriptions = activity.cache.getList<SubscriptionBean>(ConfigKey.GOOD_LIST)
        if (!subscriptions.isNullOrEmpty()) {
            activity.subscriptions = subscriptions as ArrayList<SubscriptionBean>
            activity.updateSelection()
        }
    }
}
