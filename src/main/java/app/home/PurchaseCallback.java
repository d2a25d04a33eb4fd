/*
 * Routes purchase, billing and permission results for several screens through one class. A
 * confirmation result either opens the subscription screen from the home fragment or, on the buy,
 * subscription or update screen, shows a loading dialog and refetches VIP info with a verify
 * callback that holds the purchase. A billing product-details reply either creates a server order
 * for one product or runs a DispatchTask on the UI thread for each offer whose base plan id
 * matches. execute writes store events for a PurchaseManager, and onResult runs a confirm callback
 * or shows a permission dialog.
 */
package app.home;

import app.ui.base.BaseActivity;
import app.api.ApiRepository;
import app.core.ActionCallback;
import app.core.UserSession;
import app.subscription.BuyPurchaseCallback;
import app.subscription.PurchaseVerifyCallback;
import app.subscription.UpdatePurchaseCallback;
import app.ui.base.ResultCallback;
import app.util2.AppInfo;
import app.util2.ToastUtils;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.soltevik.bkgc.entity.request.GoogleCreateOrderParams;
import com.soltevik.bkgc.ui.home.home.HomeFragment;
import com.soltevik.bkgc.ui.wallet.BuyActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;
import network.BaseResponseObserver;
import network.SchedulerTransformer;
import permission.ConfirmCallback;
import permission.PermissionDialog;
import permission.PermissionResultListener;
import kotlin.jvm.internal.Intrinsics;
import ui.dialog.DispatchTask;
import ui.dialog.LoadingDialog;
import upload.PurchaseManager;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * One class serves several callback roles. The constructor chosen fixes kind, and kind decides how
 * target and argument are cast. accept handles kinds 0, 2, 4 and 6. onProductDetailsResponse handles 1,
 * 3 and 5. execute handles 8 and 9. onResult belongs to kind 7. Calling a method on an instance
 * built for another role hits a cast to the wrong type.
 */
public final class PurchaseCallback implements ResultCallback,
        ProductDetailsResponseListener, PermissionResultListener,CriticalSection {
    /**
     * kind is set once by the constructor and selects the branch in accept,
     * onProductDetailsResponse and execute. onResult does not read it.
     */
    public final int kind;
    /**
     * The screen or manager the callback acts on; its runtime type depends on kind.
     */
    public final Object target;
    /**
     * The payload for each kind: an observer, a Purchase, a product id string, an Iterable of
     * orders or a token-to-Integer map.
     */
    public final Object argument;

    /**
     * Kind 0 is the confirm-dialog result for the home fragment's credits flow.
     */
    public PurchaseCallback(HomeFragment fragment, BaseResponseObserver observer) {
        this.kind = 0;
        this.target = fragment;
        this.argument = observer;
    }

    @Override
    public void accept(Object value) {
        switch (this.kind) {
            case 0: HomeFragment fragment = (HomeFragment) this.target;
                BaseResponseObserver observer = (BaseResponseObserver) this.argument;
                Boolean aBoolean = (Boolean) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(observer, "this$1");
                // A null or false value does nothing; only Boolean.TRUE opens
                // SubscriptionActivity.
                if (aBoolean != null && aBoolean) {
                    SubscriptionActivity.launch(fragment.requireActivity(), observer.getClass().getSimpleName(), true, null);
                } break;
            case 2: BuyActivity buyActivity2 = (BuyActivity) this.target;
                Purchase purchase = (Purchase) this.argument;
                Boolean valueOf = (Boolean) value;
                int i5 = BuyActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(buyActivity2, "this$0");
                Intrinsics.checkNotNullParameter(purchase, "$purchase");
                if (valueOf != null && valueOf) {
                    // Kinds 2, 4 and 6 follow the same steps. On true they show loading and fetch
                    // VIP info, passing a verify callback built from the activity and purchase; on
                    // false or null they do nothing.
                    LoadingDialog.showLoading(buyActivity2, null);
                    ApiRepository vIPInfoService = buyActivity2.loader;
                    String proChannel = AppInfo.getProChannel(buyActivity2);
                    BuyPurchaseCallback buyVerifyCallback = new BuyPurchaseCallback(buyActivity2, purchase);
                    vIPInfoService.fetchVipInfo(proChannel, buyVerifyCallback);
                    return;
                } return;
            case 4: SubscriptionActivity activity = (SubscriptionActivity) this.target;
                Purchase purchase2 = (Purchase) this.argument;
                Boolean bool = (Boolean) value;
                int i8 = SubscriptionActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(purchase2, "$purchase");
                if (bool != null && bool) {
                    LoadingDialog.showLoading(activity, null);
                    ApiRepository fetchVipInfo = activity.loader;
                    String proChannel2 = AppInfo.getProChannel(activity);
                    PurchaseVerifyCallback callback =
                            new PurchaseVerifyCallback(activity, purchase2);
                    fetchVipInfo.fetchVipInfo(proChannel2, callback);
                    return;
                } return;
            // The default branch serves kind 6, whose target is a SubscriptionUpdateActivity.
            default:
                SubscriptionUpdateActivity   updateActivity2 = (SubscriptionUpdateActivity) this.target;
                Purchase purchase3 = (Purchase) this.argument;
                Boolean bool2 = (Boolean) value;
                int i11 = SubscriptionUpdateActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(updateActivity2, "this$0");
                Intrinsics.checkNotNullParameter(purchase3, "$purchase");
                if (bool2 != null && bool2) {
                    LoadingDialog.showLoading(updateActivity2, null);
                    ApiRepository vIPInfoService2 = updateActivity2.loader;
                    String proChannel3 = AppInfo.getProChannel(updateActivity2);
                    UpdatePurchaseCallback purchaseVerifyCallback = new UpdatePurchaseCallback(updateActivity2, purchase3);
                    vIPInfoService2.fetchVipInfo(proChannel3, purchaseVerifyCallback);
                } break;
        }
    }

    @Override
    public Object execute() {
        switch (this.kind) {
            case 8: final PurchaseManager manager = (PurchaseManager) this.target;
                final Iterable orders = (Iterable) this.argument;
                // Kind 8 passes the whole order iterable to recordSuccess in one call and returns
                // null.
                manager.eventStore.recordSuccess(orders);
                return null;
            // The default branch serves kind 9. requireNonNull throws NullPointerException if the
            // manager is null, before any entry is read.
            default: final PurchaseManager manager2 = (PurchaseManager) this.target;
                Map<String, Integer> purchaseTokenToCacheMap = (Map) this.argument;
                Objects.requireNonNull(manager2);
                // Each map entry records one dropped event with reason INVALID_PAYLOD, passing the
                // Integer value first and the token key last. An empty map records nothing, and a
                // null value throws NullPointerException on unboxing.
                for (final Map.Entry<String, Integer> entry : purchaseTokenToCacheMap.entrySet()) {
                    String token = entry.getKey();
                    int freeID = entry.getValue();
                    manager2.clientHealthMetricsStore.recordLogEventDropped(freeID,
                            LogEventDropped.Reason.INVALID_PAYLOD, token);
                }
                return null;
        }
    }
    /**
     * Kind 7 is the permission-result listener; the confirm callback may be null.
     */
    public PurchaseCallback(BaseActivity baseActivity, ConfirmCallback confirmCallback) {
        this.kind = 7;
        this.target = baseActivity;
        this.argument = confirmCallback;
    }

    @Override
    public void onResult(boolean granted) {
        BaseActivity activity = (BaseActivity) this.target;
        ConfirmCallback confirmCallback = (ConfirmCallback) this.argument;
        // A denial shows PermissionDialog with an ActionCallback using selector 1 and never calls
        // confirmCallback.
        if (!granted) {
            PermissionDialog permissionDialog = new PermissionDialog(activity);
            permissionDialog.callback=new ActionCallback(activity,1);
            permissionDialog.show();
            return;
        }
        // When permission is granted but the callback is null, nothing happens.
        if (confirmCallback != null) {
            confirmCallback.onConfirm();
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, final List list) {
        switch (this.kind) {
            case 1: BuyActivity buyActivity = (BuyActivity) this.target;
                String productID = (String) this.argument;
                int i4 = BuyActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(buyActivity, "this$0");
                Intrinsics.checkNotNullParameter(productID, "$productId");
                BuyActivity.BuyOrderCallback buyOrderCallback;
                // Response code 0 is the billing library's OK code. Any other code shows the debug
                // message as a toast and does nothing else.
                if (billingResult.getResponseCode() == 0) {
                    // An OK reply with an empty list returns with no toast and no order.
                    if (list.size() > 0) {
                        ApiRepository vIPInfoService = buyActivity.loader;
                        // The order callback receives the product details list, while the server
                        // request carries only the product code.
                        buyOrderCallback = new BuyActivity.BuyOrderCallback(buyActivity, list);
                        // requireNonNull throws NullPointerException if the activity's loader is
                        // null, before any request is made.
                        Objects.requireNonNull(vIPInfoService);
                        GoogleCreateOrderParams googleCreateOrderParams = new GoogleCreateOrderParams();
                        googleCreateOrderParams.setProductCode(productID);
                        vIPInfoService.service.genGoogleOrder(googleCreateOrderParams).compose(new SchedulerTransformer()).subscribe(buyOrderCallback);
                        vIPInfoService.addObserver(buyOrderCallback);
                    } return;
                }
                ToastUtils.show(buyActivity, billingResult.getDebugMessage());
                return;
            // Kind 3: the list here holds ProductDetails items.
            case 3: SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.target;
                String      productId = (String) this.argument;
                int i6 = SubscriptionActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                Intrinsics.checkNotNullParameter(productId, "$productId");
                DispatchTask dispatchTask;
                if (billingResult.getResponseCode() == 0) {
                    if (list.size() > 0) {
                        // This cast is unchecked. An element that is not a ProductDetails throws
                        // ClassCastException when reached.
                        for (ProductDetails productDetails : (List<ProductDetails>) list) {
                            Iterable<ProductDetails.SubscriptionOfferDetails> arrayList = productDetails.getSubscriptionOfferDetails();
                            if (arrayList != null) {
                                Iterator<ProductDetails.SubscriptionOfferDetails> it = arrayList.iterator();
                                while (true) {
                                    if (!it.hasNext()) {
                                        break;
                                    }
                                    final ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails = it.next();
                                    // The stored string is compared to each offer's base plan id.
                                    // Products with null offer details are skipped. There is no
                                    // break, so every match posts its own DispatchTask, and no
                                    // match posts nothing.
                                    if (Intrinsics.areEqual(productId, subscriptionOfferDetails.getBasePlanId())) {
                                        String accountId = UserSession.getInstance().getAccountId();
                                        // This check throws if the session has no account id,
                                        // which stops the loop and leaves later offers
                                        // unprocessed.
                                        Intrinsics.checkNotNullExpressionValue(accountId, "getInstance().userId");
                                        dispatchTask = new DispatchTask(productDetails, subscriptionOfferDetails, accountId, subscriptionActivity);
                                        subscriptionActivity.runOnUiThread(dispatchTask);
                                    }
                                }
                            }
                        }
                    } return;
                }
                ToastUtils.show(subscriptionActivity, billingResult.getDebugMessage());
                return;
            // The default branch serves kind 5. It matches and posts the same way as kind 3,
            // including the unchecked cast, but for a SubscriptionUpdateActivity, and uses the
            // DispatchTask constructor that takes the activity first.
            default: SubscriptionUpdateActivity subscriptionUpdateActivity = (SubscriptionUpdateActivity) this.target;
                String productId2 = (String) this.argument;
                int i9 = SubscriptionUpdateActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(subscriptionUpdateActivity, "this$0");
                Intrinsics.checkNotNullParameter(productId2, "$productId");
                if (billingResult.getResponseCode() == 0) {
                    if (list.size() > 0) {
                        for (ProductDetails productDetails2 : (List<ProductDetails>) list) {
                            Iterable<ProductDetails.SubscriptionOfferDetails> arrayList2 = productDetails2.getSubscriptionOfferDetails();
                            if (arrayList2 != null) {
                                Iterator<ProductDetails.SubscriptionOfferDetails> it2 = arrayList2.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        break;
                                    }
                                    final ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails2 = it2.next();
                                    if (Intrinsics.areEqual(productId2, subscriptionOfferDetails2.getBasePlanId())) {
                                        String accountId2 = UserSession.getInstance().getAccountId();
                                        Intrinsics.checkNotNullExpressionValue(accountId2, "getInstance().userId");
                                        subscriptionUpdateActivity.runOnUiThread(new DispatchTask(subscriptionUpdateActivity, productDetails2, subscriptionOfferDetails2, accountId2));
                                    }
                                }
                            }
                        }
                    } return;
                }
                ToastUtils.show(subscriptionUpdateActivity, billingResult.getDebugMessage());
                return;
        }
    }

    /**
     * Kind 2: a purchase confirmation on the buy screen, handled by accept.
     */
    public PurchaseCallback(BuyActivity buyActivity, Purchase purchase) {
        this.kind = 2;
        this.target = buyActivity;
        this.argument = purchase;
    }

    /**
     * Kind 1: a product-details reply on the buy screen that leads to a server order for
     * productId.
     */
    public PurchaseCallback(BuyActivity buyActivity, String productId) {
        this.kind = 1;
        this.target = buyActivity;
        this.argument = productId;
    }

    /**
     * Kind 4: a purchase confirmation on the subscription screen, handled by accept.
     */
    public PurchaseCallback(SubscriptionActivity subscriptionActivity, Purchase purchase) {
        this.kind = 4;
        this.target = subscriptionActivity;
        this.argument = purchase;
    }

    /**
     * Kind 3: a product-details reply on the subscription screen; productId is matched against
     * base plan ids.
     */
    public PurchaseCallback(SubscriptionActivity subscriptionActivity, String productId) {
        this.kind = 3;
        this.target = subscriptionActivity;
        this.argument = productId;
    }

    /**
     * Kind 6: a purchase confirmation on the update screen, handled by accept's default branch.
     */
    public PurchaseCallback(SubscriptionUpdateActivity updateActivity, Purchase purchase) {
        this.kind = 6;
        this.target = updateActivity;
        this.argument = purchase;
    }

    /**
     * Kind 5: a product-details reply on the update screen, handled by the default branch.
     */
    public PurchaseCallback(SubscriptionUpdateActivity updateActivity, String productId) {
        this.kind = 5;
        this.target = updateActivity;
        this.argument = productId;
    }

    /**
     * Kind 8: orders to record as successes through execute.
     */
    public PurchaseCallback(PurchaseManager manager, Iterable orders) {
        this.kind = 8;
        this.target = manager;
        this.argument = orders;
    }

    /**
     * Kind 9. The two PurchaseManager constructors differ only in parameter type, so an argument
     * declared as Map selects kind 9 and one declared as Iterable selects kind 8.
     */
    public PurchaseCallback(PurchaseManager manager, Map purchaseTokenToCacheMap) {
        this.kind = 9;
        this.target = manager;
        this.argument = purchaseTokenToCacheMap;
    }
}
