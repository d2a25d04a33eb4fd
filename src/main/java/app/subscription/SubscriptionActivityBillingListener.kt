/*
 * Gathers the billing and config callbacks of SubscriptionActivity in one object that writes
 * straight into the activity's fields. Product details copy prices into activity.plans and then
 * start SubscriptionActivityCoroutine. A purchase update either finishes the screen or posts a
 * PurchaseRetryTask that has the server check an unacknowledged purchase. The config callback
 * swaps in the cached plan list. The Boolean result callback redraws the adapter's rows with their
 * animation flag set and refreshes the screen.
 */
package app.subscription

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.soltevik.bkgc.entity.SubscriptionBean
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity
import com.soltevik.bkgc.ui.wallet.SubscriptionActivityCoroutine
import app.task.PurchaseRetryTask
import app.ui.base.ResultCallback
import app.util.AppUtils
import analytics.EventReporter
import config.ConfigKey
import config.ConfigCallback
import ui.dialog.LoadingDialog
import kotlinx.coroutines.launch

class SubscriptionActivityBillingListener(private val activity: SubscriptionActivity) : ProductDetailsResponseListener, ConfigCallback,
    PurchasesUpdatedListener, ResultCallback<Boolean?> {
    /**
     * Fills subscription prices into the activity's list, then starts the screen's coroutine.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, list: MutableList<ProductDetails>) {
        // A response code other than OK, or an empty list, leaves every plan's price fields as
        // they were.
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            if (!list.isNullOrEmpty()) {
                for (productDetails in list) {
                    // Products with no subscription offers are skipped.
                    productDetails.subscriptionOfferDetails?.let {
                        // When the activity has no plan list yet, the prices are not stored
                        // anywhere. Every plan is compared with every offer of every product, so
                        // an id that matches offers in two products ends up with the later
                        // product's price.
                        activity.plans?.let { subscriptionList ->
                            for (subscription in subscriptionList) {
                                // Matching uses the base plan id, so each subscription id must
                                // equal a base plan id.
                                productDetails.subscriptionOfferDetails?.forEach { productSubscription ->
                                    if (subscription.id == productSubscription.basePlanId) {
                                        // The last pricing phase overwrites earlier ones; 2990000
                                        // micros becomes 2.99f.
                                        productSubscription.pricingPhases.pricingPhaseList.forEach {
                                            subscription.priceAmountMicros = (it.priceAmountMicros.toDouble() / 1000000).toFloat()
                                            // The currency code and formatted text come from the
                                            // same phase as the amount, so the three fields always
                                            // describe one price.
                                            subscription.priceCurrencyCode = it.priceCurrencyCode
                                            subscription.formattedPrice = it.formattedPrice
                                        }
                                    }
                                }

                            }
                        }
                    }
                }
                // Launched only when the OK response holds at least one product.
                AppUtils.getLifecycleScope(activity).launch {
                    SubscriptionActivityCoroutine(activity).run()
                }
            }
        }
    }

    /**
     * Only an OK result with a non-null list is handled; cancelled, failed or null-list results do
     * nothing here. Purchases that are already acknowledged are dropped first, so an update whose
     * purchases are all acknowledged closes the screen.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) {
            val purchaseList = mutableListOf<Purchase>()
            for (purchase in list) {
                if (!purchase.isAcknowledged) {
                    purchaseList.add(purchase)
                }
            }
            if (purchaseList.isEmpty()) {
                // 没有未确认的订单
                activity.finish()
            } else {
                // A purchase that is still pending, not PURCHASED, stays in the list but does
                // nothing, so the screen neither finishes nor schedules a check for it.
                purchaseList.forEach { notGrantProduct ->
                    if (notGrantProduct.purchaseState == Purchase.PurchaseState.PURCHASED
                        && !notGrantProduct.isAcknowledged
                    ) {
                        // 处理订单还未确认
                        LoadingDialog.dismissCurrent()
                        // Reported for every purchased, unacknowledged order, even when a retry is
                        // already pending; the category name is passed as the source.
                        EventReporter.Holder.INSTANCE.recordPurchase(
                            true,
                            activity.selectedBean?.id,
                            notGrantProduct.purchaseToken,
                            activity.selectedBean?.priceAmountMicros,
                            activity.selectedBean?.priceCurrencyCode,
                            activity.categoryName,
                            activity.selectedBean?.type,
                            0
                        )
                        // pendingPurchase is set here and never cleared in this class, so with
                        // several purchased orders in one update only the first gets a retry task.
                        activity.apply {
                            // One retry at a time; it runs 4000 ms later.
                            if (!pendingPurchase) {
                                pendingPurchase = true
                                LoadingDialog.showLoading(
                                    this,
                                    null
                                )
                                // A PurchaseRetryTask built with a SubscriptionActivity takes
                                // branch 5: checkOrder followed by a PurchaseVerifyCallback for
                                // this purchase.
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

    /**
     * Config callback: replaces the plan list with the cached one and redraws the list.
     */
    override fun onComplete() {
        val subscriptions = activity.cache.getList<SubscriptionBean>(ConfigKey.SUBSCRIPTION_LIST)
        if (!subscriptions.isNullOrEmpty()) {
            // The cached value must be an ArrayList of SubscriptionBean; a null or empty entry
            // keeps the current list and skips the refresh.
            activity.plans = subscriptions as ArrayList<SubscriptionBean>
            activity.updateList()
        }
    }

    /**
     * Result of a check: true or null redraws the rows with animation and refreshes the screen;
     * false changes nothing here.
     */
    override fun accept(result: Boolean?) {
        // Null counts as success here, unlike an explicit false.
        if (result == null || result) {
            // Flags are set before notifyDataSetChanged so that rebound rows see them and animate.
            activity.adapter?.data?.forEach {
                // Every row present in the adapter gets the flag, not just the selected plan.
                it.startAnimation = true
            }
            activity.adapter?.let {
                // The base subscription is copied before the refresh so that every rebound row
                // sees the same value.
                it.baseSubscription = activity.baseSubscription
                it.notifyDataSetChanged()
            }
            activity.refreshView()
        }

    }
}
