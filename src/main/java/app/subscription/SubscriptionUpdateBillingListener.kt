/*
 * Connects Google Play Billing callbacks, a config-load callback and a Boolean result callback to
 * SubscriptionUpdateActivity. The config callback loads SUBSCRIPTION_LIST from the cache into
 * activity.subscriptions. Product details then match subscription offers to entries by base plan
 * id, copy their prices, and refresh the list through RefreshListCoroutine. Purchase updates
 * record an analytics event for each unacknowledged purchased order and schedule at most one
 * PurchaseRetryTask, guarded by activity.pendingPurchase. A true result opens BuyActivity and
 * closes this screen.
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
import com.soltevik.bkgc.ui.wallet.RefreshListCoroutine
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity
import app.task.PurchaseRetryTask
import app.ui.base.ResultCallback
import app.util.AppUtils
import analytics.EventReporter
import config.ConfigKey
import config.ConfigCallback
import ui.dialog.LoadingDialog
import kotlinx.coroutines.launch

class SubscriptionUpdateBillingListener(private val activity: SubscriptionUpdateActivity) : ProductDetailsResponseListener,
    ConfigCallback, ResultCallback<Boolean?>, PurchasesUpdatedListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, list: MutableList<ProductDetails>) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (!list.isNullOrEmpty()) {
                for (productDetails in list) {
                    // This outer let only checks for offers; the loop below reads them again.
                    productDetails.subscriptionOfferDetails?.let {
                        activity.subscriptions?.let { subscriptionList ->
                            for (subscription in subscriptionList) {
                                productDetails.subscriptionOfferDetails?.forEach { productSubscription ->
                                    if (subscription.id == productSubscription.basePlanId) {
                                        // Each pricing phase overwrites the previous one, so the
                                        // last phase's values remain; for example, phases of 0 and
                                        // 9990000 micros leave 9.99f.
                                        productSubscription.pricingPhases.pricingPhaseList.forEach {
                                            subscription.priceAmountMicros = (it.priceAmountMicros.toDouble() / 1000000).toFloat()
                                            subscription.priceCurrencyCode = it.priceCurrencyCode
                                            subscription.formattedPrice = it.formattedPrice
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                // Unlike the prices, the refresh starts only when the response holds at least one
                // product.
                AppUtils.getLifecycleScope(activity).launch {
                    RefreshListCoroutine(activity).run()
                }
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
            // Reached both for an empty list and for one where every purchase is already
            // acknowledged.
            if (purchaseList.isEmpty()) {
                // 没有未确认的订单
                activity.finish()
            } else {
                purchaseList.forEach { notGrantProduct ->
                    if (notGrantProduct.purchaseState == Purchase.PurchaseState.PURCHASED
                        && !notGrantProduct.isAcknowledged
                    ) {
                        // 处理订单还未确认
                        LoadingDialog.dismissCurrent()
                        // Sent for each qualifying purchase, even when a retry is already pending.
                        // The fields come from selectedBean, so a null selection passes nulls.
                        EventReporter.Holder.INSTANCE.recordPurchase(
                            true,
                            activity.selectedBean?.id,
                            notGrantProduct.purchaseToken,
                            activity.selectedBean?.priceAmountMicros,
                            activity.selectedBean?.priceCurrencyCode,
                            activity.source,
                            activity.selectedBean?.type,
                            0
                        )
                        activity.apply {
                            // Only the first qualifying purchase schedules the delayed retry; the
                            // rest are recorded but not retried here.
                            if (!pendingPurchase) {
                                pendingPurchase = true
                                LoadingDialog.showLoading(
                                    this,
                                    null
                                )
                                handler.postDelayed(
                                    PurchaseRetryTask(activity, notGrantProduct),
                                    4000
                                )
                            }
                        }
                    }
                }
            }

        }
    }

    override fun onComplete() {
        // A null or empty cached list leaves the existing subscriptions untouched.
        val subscriptions = activity.cache.getList<SubscriptionBean>(ConfigKey.SUBSCRIPTION_LIST)
        if (!subscriptions.isNullOrEmpty()) {
            activity.subscriptions = subscriptions as ArrayList<SubscriptionBean>
            activity.updateSelection()
        }
    }

    override fun accept(result: Boolean?) {
        // A null or false result does nothing.
        if (result == true) {
            BuyActivity.launch(activity, "SubscriptionUpdateActivity", true, null)
            activity.finish()
        }
    }


}
