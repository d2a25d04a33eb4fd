/*
 * Handles the server's reply when a billing Purchase is checked for VIP status. Both paths first
 * close the current loading dialog. A reply showing an active VIP saves it, posts EventMessage(13)
 * and closes the subscription screen. An error or any other reply passes the same Purchase back to
 * activity.handlePurchase.
 */
package app.subscription;

import com.android.billingclient.api.Purchase;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;

import app.core.UserSession;
import event.EventBus;
import event.EventMessage;
import kotlin.jvm.internal.Intrinsics;
import network.BaseResponseObserver;
import ui.dialog.LoadingDialog;

public final class PurchaseVerifyCallback extends BaseResponseObserver {
    public final SubscriptionActivity activity;
    public final Purchase purchase;

    public PurchaseVerifyCallback(SubscriptionActivity subscriptionActivity, Purchase purchase) {
        this.activity = subscriptionActivity;
        this.purchase = purchase;
    }

    @Override // network.BaseResponseObserver
    public void handleError(String str, int i10) {
        Intrinsics.checkNotNullParameter(str, "msg");
        LoadingDialog.dismissCurrent();
        this.activity.handlePurchase(this.purchase);
    }

    @Override // network.BaseResponseObserver
    public void handleData(Object obj) {
        BaseResponseBean baseResponseBean = (BaseResponseBean) obj;
        Intrinsics.checkNotNullParameter(baseResponseBean, "loginBeanBaseResponseBean");
        VIPInfo vIPInfo = (VIPInfo) baseResponseBean.getData();
        // The VIP info is saved even when it is null or inactive, before the decision below.
        UserSession.getInstance().saveVipInfo(vIPInfo);
        LoadingDialog.dismissCurrent();
        // Null data counts as not VIP and takes the handlePurchase path.
        boolean zIsViping = vIPInfo != null ? vIPInfo.isViping() : false;
        if (zIsViping) {
            EventBus.getInstance().post(new EventMessage(13));
            this.activity.finish();
        } else {
            this.activity.handlePurchase(this.purchase);
        }
    }
}
