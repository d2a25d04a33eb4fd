/*
 * Runs one of five actions chosen by its constructor. Up to three arguments are kept in target,
 * extra and payload, and their meaning depends on the branch. Branch 1 fills a discount dialog's
 * currency symbol and price, and branch 2 builds and starts a billing flow for a product. Branches
 * 3 and 4 pass an HTTP call's failure or response to its callback. Branch 4 runs after the switch
 * and reports a canceled call as a failure, not as a response.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import appsflyer.internal.AFa1aSDK;
import com.soltevik.bkgc.ui.wallet.BuyActivity;

import ui.dialog.DiscountDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

import http.HttpCall;
import http.NetCallback;
import http.NetResponse;

public final class MultiTaskRunnable implements Runnable {
    /**
     * Fixed by each constructor: values 0 to 3 match cases, while 4 matches none and runs the code
     * after the switch.
     */
    public final int branch;
    public final Object target;
    public final Object extra;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                AFa1aSDK.a((AFa1aSDK)this.target, (Context)this.extra, (Intent)this.payload);
                return;
            case 1: {
                DiscountDialog discountDialog = (DiscountDialog)this.target;
                String symbol = (String)this.extra;
                String price = (String)this.payload;
                Intrinsics.checkNotNullParameter(discountDialog, "this$0");
                TextView textView = discountDialog.symbolView;
                // Each view is updated only if it exists, and null text becomes an empty string,
                // so the view is cleared instead of keeping its old text.
                if (textView != null) {
                    if (symbol == null) {
                        symbol = "";
                    }
                    textView.setText(symbol);
                }
                if ((textView = discountDialog.priceView) != null) {
                    if (price == null) {
                        price = "";
                    }
                    textView.setText(price);
                    return;
                }
                return;
            }
            case 2: {
                ProductDetails productDetails = (ProductDetails)this.target;
                String orderId = (String)this.extra;
                BuyActivity buyActivity = (BuyActivity)this.payload;
                Intrinsics.checkNotNullParameter(productDetails, "$productDetails");
                Intrinsics.checkNotNullParameter(orderId, "$orderId");
                Intrinsics.checkNotNullParameter(buyActivity, "this$0");
                ArrayList<BillingFlowParams.ProductDetailsParams> arrayList = new ArrayList<BillingFlowParams.ProductDetailsParams>();
                BillingFlowParams.ProductDetailsParams.Builder productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                productBuilder.setProductDetails(productDetails);
                Collection offers = productDetails.getSubscriptionOfferDetails();
                // When subscription offers exist, the first offer's token is used; a product whose
                // offers are null or empty gets no token.
                boolean noOffers = offers == null || offers.isEmpty();
                if (!noOffers) {
                    List offerList = productDetails.getSubscriptionOfferDetails();
                    Intrinsics.checkNotNull(offerList);
                    productBuilder.setOfferToken(((ProductDetails.SubscriptionOfferDetails)offerList.get(0)).getOfferToken());
                }
                arrayList.add(productBuilder.build());
                BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
                paramsBuilder.setProductDetailsParamsList(arrayList);
                paramsBuilder.setObfuscatedAccountId(orderId);
                BillingFlowParams params = paramsBuilder.build();
                BillingClient billingLauncher = buyActivity.billingClient;
                // If the activity has no billing client yet, nothing is launched and no error is
                // shown.
                if (billingLauncher == null) return;
                billingLauncher.launchBillingFlow(buyActivity, params);
                return;
            }
            case 3:
                ((NetCallback)this.extra).onFailure(((HttpCall.CallTask.Delivery)this.target).task, (Throwable)this.payload);
                return;
        }
        // A call canceled after its response arrived is reported through onFailure with an
        // IOException whose message is Canceled, so this branch never delivers a response for a
        // canceled call.
        if (((HttpCall.CallTask.Delivery)this.target).task.call.isCanceled()) {
            ((NetCallback)this.extra).onFailure(((HttpCall.CallTask.Delivery)this.target).task, new IOException("Canceled"));
            return;
        }
        ((NetCallback)this.extra).onResponse(((HttpCall.CallTask.Delivery)this.target).task, (NetResponse)this.payload);
    }

    /**
     * This is the success delivery; its branch value 4 has no case label.
     */
    public MultiTaskRunnable(HttpCall.CallTask.Delivery delivery, NetCallback netCallback, NetResponse netResponse) {
        this.branch = 4;
        this.target = delivery;
        this.extra = netCallback;
        this.payload = netResponse;
    }

    public MultiTaskRunnable(ProductDetails productDetails, String orderId, BuyActivity buyActivity) {
        this.branch = 2;
        this.target = productDetails;
        this.extra = orderId;
        this.payload = buyActivity;
    }

    public MultiTaskRunnable(HttpCall.CallTask.Delivery delivery, NetCallback netCallback, Throwable throwable) {
        this.branch = 3;
        this.target = delivery;
        this.extra = netCallback;
        this.payload = throwable;
    }

    public MultiTaskRunnable(AFa1aSDK aFa1aSDK, Context context, Intent intent) {
        this.branch = 0;
        this.target = aFa1aSDK;
        this.extra = context;
        this.payload = intent;
    }

    public MultiTaskRunnable(DiscountDialog discountDialog, String symbol, String price) {
        this.branch = 1;
        this.target = discountDialog;
        this.extra = symbol;
        this.payload = price;
    }
}
