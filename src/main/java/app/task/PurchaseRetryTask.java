/*
 * Packages a deferred action as a Runnable so it can be posted to a handler. Each constructor
 * stores a branch number, a target object and a payload, and run casts them back according to that
 * branch. The purchase branches all go through checkOrder. It sends the purchase's order id, first
 * product and token to the server. On success it asks for the VIP info into the given observer,
 * and on failure it passes the error to that observer. The other branches call back into the
 * fragment, callback or view they were built with.
 */
package app.task;

import android.widget.ImageView;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.soltevik.bkgc.App;
import com.soltevik.bkgc.ui.home.home.HomeFragment;
import com.soltevik.bkgc.ui.music.MusicDetailActivity;
import com.soltevik.bkgc.ui.wallet.BuyActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.request.GoogleCheckOrderParams;
import com.soltevik.bkgc.entity.response.VIPInfo;

import app.api.ApiRepository;
import app.generate.ui.AudioTaskCallback;
import app.generate.ui.VideoDownloadCallback;
import app.subscription.BuyPurchaseCallback;
import app.subscription.PurchaseVerifyCallback;
import app.subscription.UpdatePurchaseCallback;
import app.util2.AppInfo;
import app.util2.ToastUtils;
import kotlin.jvm.internal.Ref;
import network.BaseResponseObserver;
import network.SchedulerTransformer;
import ui.dialog.LoadingDialog;
import video.VideoUrlCallback;

/**
 * Runs one of several deferred actions chosen by branch, like ActionRunnable. Each constructor
 * fixes branch and what target and payload hold:
 * <ul>
 *   <li>0, 1: poll the lyrics task again (HomeFragment with the task id, or a holder of it);</li>
 *   <li>2: request the audition audio again for the same row, voice and text;</li>
 *   <li>3: a download failed: close the loading dialog and show the message;</li>
 *   <li>4, 5, 6: an unacknowledged purchase: the server checks it (checkOrder), then the VIP info
 *   is asked for again;</li>
 *   <li>7: load a GIF into the view.</li>
 * </ul>
 */
public final class PurchaseRetryTask implements Runnable {
    /**
     * Set only by a constructor and read only in run. Its value decides how target and payload are
     * cast, so a new constructor must pick a branch whose casts match its arguments.
     */
    public final int branch;
    /**
     * For branch 3 the target is stored but never read; run uses only the payload.
     */
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        // Any branch other than 0 to 6 falls into default and treats the target as an ImageView; 7
        // is the only such value the constructors set.
        switch (this.branch) {
            case 0: {
                HomeFragment.requestLyrics((HomeFragment) this.target, (String) this.payload);
                return;
            }
            case 1: {
                // The task id is read when the task runs, not when it is built, so a value written
                // to the ref after posting is the one requested.
                Ref.ObjectRef taskIdRef = (Ref.ObjectRef) this.payload;
                HomeFragment.requestLyrics((HomeFragment) this.target, (String) taskIdRef.element);
                return;
            }
            case 2: {
                AudioTaskCallback callback = (AudioTaskCallback) this.target;
                String text = (String) this.payload;
                // The new request carries the same row, voice and text, so a stale answer is still
                // recognised and ignored by the callback.
                callback.activity.loader.requestAudition(callback.voiceId, text,
                        new AudioTaskCallback(callback.activity, callback.textIndex, callback.voiceId, text));
                return;
            }
            case 3: {
                LoadingDialog.dismissCurrent();
                // The toast uses the application instance, not the target, as its Context.
                ToastUtils.show(App.instance, (String) this.payload);
                return;
            }
            case 4: {
                BuyActivity activity = (BuyActivity) this.target;
                // Branches 4 to 6 differ only in the activity type and in the callback class that
                // receives the VIP info.
                checkOrder(activity.loader, (Purchase) this.payload, AppInfo.getProChannel(activity),
                        new BuyPurchaseCallback(activity, (Purchase) this.payload));
                return;
            }
            case 5: {
                SubscriptionActivity activity = (SubscriptionActivity) this.target;
                checkOrder(activity.loader, (Purchase) this.payload, AppInfo.getProChannel(activity),
                        new PurchaseVerifyCallback(activity, (Purchase) this.payload));
                return;
            }
            case 6: {
                SubscriptionUpdateActivity activity = (SubscriptionUpdateActivity) this.target;
                checkOrder(activity.loader, (Purchase) this.payload, AppInfo.getProChannel(activity),
                        new UpdatePurchaseCallback(activity, (Purchase) this.payload));
                return;
            }
            default: {
                ImageView imageView = (ImageView) this.target;
                // Glide.with(imageView) ties the request to the lifecycle of the view's host, and
                // the URL is decoded as an animated GIF.
                Glide.with(imageView).asGif().load((String) this.payload).into(imageView);
            }
        }
    }

    /**
     * Hands Play's purchase to the server (checkGoogleOrder): the server matches it with the order
     * it issued, acknowledges it and grants it, once; a purchase it already checked answers as
     * checked. Then the account (credits, VIP) is read again into verify. A refused check goes to
     * verify's error: the screen's retry dialog.
     */
    public static void checkOrder(ApiRepository loader, Purchase purchase, String channel, BaseResponseObserver<VIPInfo> verify) {
        GoogleCheckOrderParams params = new GoogleCheckOrderParams();
        params.setThirdOrderId(purchase.getOrderId());
        // A purchase with no products sends a null product code; with several, only the first is
        // sent.
        params.setProductCode(purchase.getProducts().isEmpty() ? null : purchase.getProducts().get(0));
        params.setPurchaseToken(purchase.getPurchaseToken());
        BaseResponseObserver<Object> observer = new BaseResponseObserver<Object>() {
            @Override
            public void handleData(BaseResponseBean<Object> response) {
                // The body of the check response is not read: reaching handleData is enough to
                // request the VIP info with the same channel and observer.
                loader.fetchVipInfo(channel, verify);
            }

            @Override
            public void handleError(String msg, int code) {
                // The message and code are passed on unchanged, so verify cannot tell a failed
                // order check from a failed VIP request.
                verify.handleError(msg, code);
            }
        };
        // The request is moved onto the transformer's schedulers and subscribed, and only then is
        // the observer registered with the repository.
        loader.service.checkGoogleOrder(params).compose(new SchedulerTransformer()).subscribe(observer);
        loader.addObserver(observer);
    }

    /**
     * Branches 0 and 1 both call requestLyrics; branch 1 takes a ref so the id can be filled in
     * after the task is created.
     */
    public PurchaseRetryTask(HomeFragment homeFragment, String taskId) {
        this.branch = 0;
        this.target = homeFragment;
        this.payload = taskId;
    }

    public PurchaseRetryTask(HomeFragment homeFragment, Ref.ObjectRef taskIdRef) {
        this.branch = 1;
        this.target = homeFragment;
        this.payload = taskIdRef;
    }

    public PurchaseRetryTask(AudioTaskCallback audioTaskCallback, String text) {
        this.branch = 2;
        this.target = audioTaskCallback;
        this.payload = text;
    }

    /**
     * Three error sources share branch 3; the callback object only selects the constructor and is
     * otherwise unused.
     */
    public PurchaseRetryTask(VideoDownloadCallback textResultCallback, String errorMsg) {
        this.branch = 3;
        this.target = textResultCallback;
        this.payload = errorMsg;
    }

    public PurchaseRetryTask(MusicDetailActivity.DownloadListener downloadListener, String errorMsg) {
        this.branch = 3;
        this.target = downloadListener;
        this.payload = errorMsg;
    }

    public PurchaseRetryTask(VideoUrlCallback videoUrlCallback, String errorMsg) {
        this.branch = 3;
        this.target = videoUrlCallback;
        this.payload = errorMsg;
    }

    public PurchaseRetryTask(BuyActivity buyActivity, Purchase purchase) {
        this.branch = 4;
        this.target = buyActivity;
        this.payload = purchase;
    }

    public PurchaseRetryTask(SubscriptionActivity subscriptionActivity, Purchase purchase) {
        this.branch = 5;
        this.target = subscriptionActivity;
        this.payload = purchase;
    }

    public PurchaseRetryTask(SubscriptionUpdateActivity subscriptionUpdateActivity, Purchase purchase) {
        this.branch = 6;
        this.target = subscriptionUpdateActivity;
        this.payload = purchase;
    }

    public PurchaseRetryTask(ImageView imageView, String url) {
        this.branch = 7;
        this.target = imageView;
        this.payload = url;
    }
}
