/*
 * Builds Play Billing flow parameters from the product, the chosen offer and the user id, then
 * launches the billing flow on the update activity. It is called with the current subscription's
 * purchase token. When that token is null or empty, it starts a plain purchase. Otherwise it
 * replaces that subscription at full price. Both paths end with the same launch, and neither
 * launches if the activity has no billing client.
 */
package app.subscription;

import android.text.TextUtils;

import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;

import java.util.ArrayList;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The constructor captures the product, offer, user id and activity. invoke(String) then uses them
 * each time it runs.
 */
public final class LaunchBillingFlow extends Lambda implements Function1 {
    public final ProductDetails productDetails;
    public final ProductDetails.SubscriptionOfferDetails item;
    public final String userId;
    public final SubscriptionUpdateActivity activity;

    public LaunchBillingFlow(ProductDetails productDetails, ProductDetails.SubscriptionOfferDetails purchaseOffer, String str, SubscriptionUpdateActivity subscriptionUpdateActivity) {
        super(1);
        this.productDetails = productDetails;
        this.item = purchaseOffer;
        this.userId = str;
        this.activity = subscriptionUpdateActivity;
    }

    public final void invoke(String oldPurchaseToken) {
        String offerToken = null;
        BillingFlowParams params;
        SubscriptionUpdateActivity subscriptionUpdateActivity;
        BillingClient billingClient;
        // A null token and an empty token are treated alike: both lead to a new purchase rather
        // than a replacement.
        if (oldPurchaseToken == null || oldPurchaseToken.length() == 0) {
            // New purchase without an existing subscription.
            ArrayList<BillingFlowParams.ProductDetailsParams> paramsList = new ArrayList<>();
            BillingFlowParams.ProductDetailsParams.Builder productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            productBuilder.setProductDetails(this.productDetails);
            ProductDetails.SubscriptionOfferDetails purchaseOffer = this.item;
            String currentToken = purchaseOffer != null ? purchaseOffer.getOfferToken() : null;
            // On a new purchase the offer token is set only when the offer exists and has a
            // non-empty token. Otherwise the product is bought without an offer token.
            if (currentToken != null && currentToken.length() != 0) {
                ProductDetails.SubscriptionOfferDetails purchaseOffer2 = this.item;
                if (purchaseOffer2 != null) {
                    offerToken = purchaseOffer2.getOfferToken();
                }
                // The offer was non-null with a non-empty token just above, so this check passes
                // unless getOfferToken returns something different on the second call.
                Intrinsics.checkNotNull(offerToken);
                productBuilder.setOfferToken(offerToken);
            }
            paramsList.add(productBuilder.build());
            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
            flowBuilder.setProductDetailsParamsList(paramsList);
            // The user id goes into the flow as the account id on both paths, linking the purchase
            // to this user.
            flowBuilder.setObfuscatedAccountId(this.userId);
            params = flowBuilder.build();
            subscriptionUpdateActivity = this.activity;
            billingClient = subscriptionUpdateActivity.billingClient;
            // With no billing client, the method returns silently: the built parameters are
            // dropped and nothing tells the user.
            if (billingClient == null) {
                return;
            }
        } else {
            // Replaces the subscription bought with the given purchase token.
            ProductDetails.SubscriptionOfferDetails purchaseOffer = this.item;
            String currentToken = purchaseOffer != null ? purchaseOffer.getOfferToken() : null;
            String newOfferToken;
            // On a replacement, an offer without a token gets an empty string, because here
            // setOfferToken is always called.
            if (currentToken != null && currentToken.length() != 0) {
                ProductDetails.SubscriptionOfferDetails purchaseOffer2 = this.item;
                newOfferToken = purchaseOffer2 != null ? purchaseOffer2.getOfferToken() : null;
                Intrinsics.checkNotNull(newOfferToken);
            } else {
                newOfferToken = "";
            }
            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
            BillingFlowParams.ProductDetailsParams.Builder productBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            productBuilder.setProductDetails(this.productDetails);
            productBuilder.setOfferToken(newOfferToken);
            flowBuilder.setProductDetailsParamsList(CollectionsKt.listOf(productBuilder.build()));
            flowBuilder.setObfuscatedAccountId(this.userId);
            // No external transaction id is supplied, only the old purchase token.
            boolean hasOldPurchase = !(TextUtils.isEmpty(oldPurchaseToken) && TextUtils.isEmpty(null));
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldPurchase && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            if (!hasOldPurchase && !hasExternalTransactionId) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
            BillingFlowParams.SubscriptionUpdateParams.Builder updateBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
            updateBuilder.setOldPurchaseToken(oldPurchaseToken);
            // CHARGE_FULL_PRICE charges the new plan's full price for the replacement of the old
            // purchase.
            updateBuilder.setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE);
            updateBuilder.setOriginalExternalTransactionId(null);
            flowBuilder.setSubscriptionUpdateParams(updateBuilder.build());
            params = flowBuilder.build();
            subscriptionUpdateActivity = this.activity;
            billingClient = subscriptionUpdateActivity.billingClient;
            if (billingClient == null) {
                return;
            }
        }
        // Both branches get here only with a non-null client. The update activity serves as the
        // Activity that hosts the flow.
        billingClient.launchBillingFlow(subscriptionUpdateActivity, params);
    }

    @Override
    public Object invoke(Object o) {
        // Bridge for the erased Function1. A non-String argument fails with ClassCastException,
        // and a null argument takes the new-purchase path.
        invoke((String) o);
        return Unit.INSTANCE;
    }
}
