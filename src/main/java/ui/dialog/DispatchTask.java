/*
 * Bundles four deferred jobs in one Runnable: filling a TipDialog's texts, launching a
 * subscription purchase, querying purchase history before a subscription update, and handing an
 * event to a transport backend. Each constructor fixes taskType and packs its arguments into the
 * four Object fields; run() switches on taskType and casts them back. The dialog job is posted to
 * a view by TipDialog.showMessage, so it runs on that view's thread; the other jobs run wherever
 * this Runnable is executed.
 */
package ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;

import app.clone.ui.CallbackDispatcher;
import app.subscription.LaunchBillingFlow;
import app.support.DispatchFunction;
import app.util.AppUtils;

import scheduling.EventScheduler;
import scheduling.EventSendTask;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import com.google.android.datatransport.runtime.backends.TransportBackend;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One Runnable for four unrelated jobs, chosen by taskType. Each constructor stores different
 * kinds of objects in target, text, extra and extra2. For example, text is a title in type 0, a
 * user id in types 1 and 2, and a TransportContext in type 3. The casts in run() rely on each
 * constructor's taskType matching this layout.
 */
public final class DispatchTask implements Runnable {
    /**
     * 0 fills tip text, 1 launches a purchase, 2 queries history for an update, 3 dispatches an
     * event; set once by each constructor.
     */
    public final int taskType;
    public final Object target;
    public final Object extra;
    public final Object extra2;
    public final Object text;

    /**
     * Type 2: target is the update activity, extra the product, extra2 the chosen offer, text the
     * user id.
     */
    public DispatchTask(SubscriptionUpdateActivity subscriptionUpdateActivity, ProductDetails productDetails, ProductDetails.SubscriptionOfferDetails purchaseOffer, String userId) {
        this.taskType = 2;
        this.target = subscriptionUpdateActivity;
        this.extra = productDetails;
        this.extra2 = purchaseOffer;
        this.text = userId;
    }

    /**
     * Type 1: the argument order differs from type 2, and here target holds the product and extra2
     * the activity.
     */
    public DispatchTask(ProductDetails productDetails, ProductDetails.SubscriptionOfferDetails purchaseOffer, String userId, SubscriptionActivity subscriptionActivity) {
        this.taskType = 1;
        this.target = productDetails;
        this.extra = purchaseOffer;
        this.text = userId;
        this.extra2 = subscriptionActivity;
    }

    /**
     * Type 3: target is the scheduler, text the transport context, extra the callback, extra2 the
     * event.
     */
    public DispatchTask(EventScheduler eventScheduler, TransportContext transportContext, DispatchFunction dispatchFunction, EventInternal event) {
        this.taskType = 3;
        this.target = eventScheduler;
        this.text = transportContext;
        this.extra = dispatchFunction;
        this.extra2 = event;
    }

    /**
     * Type 0, created by TipDialog.showMessage with a null buttonText, which leaves the button
     * label unchanged.
     */
    public DispatchTask(TipDialog tipDialog, String title, String content, String buttonText) {
        this.taskType = 0;
        this.target = tipDialog;
        this.text = title;
        this.extra = content;
        this.extra2 = buttonText;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        switch (taskType) {
            case 0:
                TipDialog tipDialog = (TipDialog) this.target;
                String title = (String) this.text;
                String content = (String) this.extra;
                String btnText = (String) this.extra2;
                tipDialog.titleView.setText(title);
                // Empty content hides the content view.
                if (TextUtils.isEmpty(content)) {
                    tipDialog.contentView.setVisibility(View.GONE);
                } else {
                    tipDialog.contentView.setVisibility(View.VISIBLE);
                    tipDialog.contentView.setText(content);
                }
                // A null or empty button text keeps the label from the layout; both branches
                // return.
                if (!TextUtils.isEmpty(btnText)) {
                    tipDialog.knowView.setText(btnText);
                    return;
                }
                return;
            case 1:
                ProductDetails productDetails = (ProductDetails) this.target;
                ProductDetails.SubscriptionOfferDetails item = (ProductDetails.SubscriptionOfferDetails) this.extra;
                String userId = (String) this.text;
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.extra2;
                int mode = SubscriptionActivity.DEFAULT_MODE;
                // The billing flow takes a list of product parameters; this job always sends
                // exactly one entry.
                ArrayList<BillingFlowParams.ProductDetailsParams> productList = new ArrayList<>();
                BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
                builder.setProductDetails(productDetails);
                String offerToken = item.getOfferToken();
                // A null or empty offer token is skipped and the product goes into the flow
                // without one.
                if (!(offerToken == null || offerToken.length() == 0)) {
                    String token = item.getOfferToken();
                    builder.setOfferToken(token);
                }
                productList.add(builder.build());
                BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                flowParamsBuilder.setProductDetailsParamsList(productList);
                flowParamsBuilder.setObfuscatedAccountId(userId);
                BillingFlowParams params = flowParamsBuilder.build();
                BillingClient billingClient = subscriptionActivity.billingClient;
                // If the activity has no billing client yet, the job silently does nothing and no
                // error is reported.
                if (billingClient == null) {
                    return;
                }
                // The activity is the host over which the purchase screen is launched.
                billingClient.launchBillingFlow(subscriptionActivity, params);
                return;
            case 2:
                SubscriptionUpdateActivity activity = (SubscriptionUpdateActivity) this.target;
                ProductDetails details = (ProductDetails) this.extra;
                ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) this.extra2;
                String updateUserId = (String) this.text;
                int updateMode = SubscriptionUpdateActivity.DEFAULT_MODE;
                // LaunchBillingFlow is not run here; it is wrapped in CallbackDispatcher below and
                // handed to the purchase-history query as its listener.
                LaunchBillingFlow launchBillingFlow = new LaunchBillingFlow(details, offer, updateUserId, activity);
                BillingClient updateBillingClient = activity.billingClient;
                // As in type 1, a missing billing client ends the job without querying or
                // launching anything.
                if (updateBillingClient == null) {
                    return;
                }
                CallbackDispatcher callback = new CallbackDispatcher(launchBillingFlow);
                // The history query is limited to subscription purchases.
                updateBillingClient.queryPurchaseHistoryAsync(QueryPurchaseHistoryParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), callback);
                return;
            // Type 3 covers every other value. It looks up the transport backend by the context's
            // backend name, encodes the event and sends it on the scheduler's executor.
            default:
                EventScheduler scheduler = (EventScheduler) this.target;
                TransportContext transportContext = (TransportContext) this.text;
                DispatchFunction scheduleCallback = (DispatchFunction) this.extra;
                EventInternal event = (EventInternal) this.extra2;
                // Throws NullPointerException for a null scheduler; this check sits before the
                // try, so it is not caught below.
                Objects.requireNonNull(scheduler);
                try {
                    TransportBackend transportBackend = scheduler.backendRegistry.get(transportContext.getBackendName());
                    // An unregistered backend name only logs a warning, and the event is dropped
                    // rather than sent.
                    if (transportBackend == null) {
                        String format = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
                        EventScheduler.LOGGER.warning(format);
                        new IllegalArgumentException(format);
                    } else {
                        // The backend's decorate result is what gets sent; the send itself runs
                        // later on the scheduler's executor through EventSendTask.
                        EventInternal encodedEvent = transportBackend.decorate(event);
                        scheduler.executor.execute(new EventSendTask(scheduler, transportContext, encodedEvent));
                    }
                    Objects.requireNonNull(scheduleCallback);
                    return;
                } catch (Exception e) {
                    // Any exception from lookup, decoration or execute is logged by its message
                    // and not rethrown.
                    EventScheduler.LOGGER.warning("Error scheduling event " + e.getMessage());
                    Objects.requireNonNull(scheduleCallback);
                    return;
                }
        }
    }
}
