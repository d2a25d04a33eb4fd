/*
 * Handles the server's answer after a subscription replacement is sent. It saves the returned VIP
 * info to the user session. If the user is now a VIP, it posts EventMessage 13 and finishes the
 * activity. A non-VIP answer or an error hands the purchase to the activity's showLogoutDialog
 * instead.
 */
package app.subscription;

import com.android.billingclient.api.Purchase;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;

import event.EventMessage;
import ui.dialog.LoadingDialog;
import event.EventBus;
import kotlin.jvm.internal.Intrinsics;
import network.BaseResponseObserver;
import app.core.UserSession;

public final class UpdatePurchaseCallback extends BaseResponseObserver {
    public final SubscriptionUpdateActivity activity;
    public final Purchase purchase;

    public UpdatePurchaseCallback(SubscriptionUpdateActivity subscriptionUpdateActivity, Purchase purchase) {
        this.activity = subscriptionUpdateActivity;
        this.purchase = purchase;
    }

    @Override
    public void handleData(Object response) {
        BaseResponseBean loginBeanBaseResponseBean = (BaseResponseBean) response;
        Intrinsics.checkNotNullParameter(loginBeanBaseResponseBean, "loginBeanBaseResponseBean");
        VIPInfo data = (VIPInfo) loginBeanBaseResponseBean.getData();
        // The VIP info is saved before the check, even when it is null or not VIP, so the session
        // holds the server's latest answer in every case.
        UserSession.getInstance().saveVipInfo(data);
        LoadingDialog.dismissCurrent();
        // Only a non-null VIP info whose isViping returns true counts as success. The early return
        // keeps the dialog from showing after finish.
        if (data != null && data.isViping()) {
            EventBus.getInstance().post(new EventMessage(13));
            this.activity.finish();
            return;
        }
        this.activity.showLogoutDialog(this.purchase);
    }

    @Override
    public void handleError(String msg, int code) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        LoadingDialog.dismissCurrent();
        // Errors close the loading dialog and pass on the same purchase as the non-VIP case, so
        // the activity handles both alike.
        this.activity.showLogoutDialog(this.purchase);
    }
}
