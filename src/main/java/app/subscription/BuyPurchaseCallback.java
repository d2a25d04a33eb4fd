/*
 * Handles the server's answer after a purchase is sent for verification. On success it closes the
 * loading dialog, reports the purchase with details from the activity's selected plan, posts
 * EventMessage 13 and finishes the activity. On error it closes the dialog and passes the purchase
 * back to the activity's showLogoutDialog.
 */
package app.subscription;

import com.android.billingclient.api.Purchase;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.SubscriptionBean;
import com.soltevik.bkgc.ui.wallet.BuyActivity;

import analytics.EventReporter;
import event.EventMessage;
import ui.dialog.LoadingDialog;
import event.EventBus;
import kotlin.jvm.internal.Intrinsics;
import network.BaseResponseObserver;

public final class BuyPurchaseCallback extends BaseResponseObserver {
    public final BuyActivity activity;
    public final Purchase purchase;

    public BuyPurchaseCallback(BuyActivity buyActivity, Purchase purchase) {
        this.activity = buyActivity;
        this.purchase = purchase;
    }

    @Override
    public void handleData(Object response) {
        Intrinsics.checkNotNullParameter((BaseResponseBean) response, "loginBeanBaseResponseBean");
        LoadingDialog.dismissCurrent();
        EventReporter eventReporter = EventReporter.Holder.INSTANCE;
        Boolean rebuyClick = Boolean.FALSE;
        // The selected plan is read when the response arrives, not when the purchase was made.
        // Without a selected plan, the id, price and currency are reported as null and the total
        // as 0.
        SubscriptionBean subscriptionBean = this.activity.selectedBean;
        String id = subscriptionBean != null ? subscriptionBean.getId() : null;
        String purchaseData = this.purchase.getPurchaseToken();
        Float valueOf = subscriptionBean != null ? Float.valueOf(subscriptionBean.getPriceAmountMicros()) : null;
        String priceCurrencyCode = subscriptionBean != null ? subscriptionBean.getPriceCurrencyCode() : null;
        String str = this.activity.selectedIndex;
        String str2 = this.activity.source;
        Integer total = subscriptionBean != null ? subscriptionBean.getTotal() : null;
        // The first argument is always FALSE here. The purchase token comes from the Purchase, not
        // from the plan.
        eventReporter.recordPurchase(rebuyClick, id, purchaseData, valueOf, priceCurrencyCode, str, str2, total != null ? total.intValue() : 0);
        EventBus.getInstance().post(new EventMessage(13));
        this.activity.finish();
    }

    @Override
    public void handleError(String msg, int code) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        LoadingDialog.dismissCurrent();
        // The loading dialog is closed on both paths, so it never stays open after a response.
        this.activity.showLogoutDialog(this.purchase);
    }
}
