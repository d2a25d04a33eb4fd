/*
 * Sells one-time credit packs. onCreate reads the extras, builds the horizontal plan list and
 * creates both the sign-in client and a BillingClient whose purchase updates go to
 * BuyActivityBillingListener. That same listener receives the GOOD_LIST config and the product
 * details, while BuyBillingRestoreListener handles the first connection. The public fields
 * (subscriptions, selectedBean, billingConnected, pendingPurchase) are the state those helper
 * classes share with this screen. Buying has to run in order: sign-in result in onActivityResult,
 * then a billing connection, then launchPurchaseFlow, then PurchaseCallback, then
 * BuyOrderCallback, and only then the billing flow.
 */
package com.soltevik.bkgc.ui.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.knkelly.suno.R;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.GooglePayBean;
import com.soltevik.bkgc.entity.SubscriptionBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.home.PurchaseCallback;
import app.subscription.BuyActivityBillingListener;
import app.subscription.BuyBillingListener;
import app.subscription.BuyBillingRestoreListener;
import app.subscription.BuyCloseClick;
import app.subscription.BuyGoodAdapter;
import app.subscription.BuyPlanClickHandler;
import app.subscription.BuyPolicyClick;
import app.subscription.BuySubmitClick;
import app.subscription.BuyTermsClick;
import app.task.MultiTaskRunnable;
import app.ui.base.BaseActivity;
import app.util2.ClickUtils;
import app.util2.ToastUtils;
import config.ConfigKey;
import config.ConfigRepository;
import network.BaseResponseObserver;
import ui.dialog.ConfirmDialog;
import ui.dialog.LoadingDialog;

/**
 * Credit packs: one-time Play products listed by config GOOD_LIST, priced by Play. A purchase goes
 * sign-in → product details → server order (genGoogleOrder) → Play billing flow with the order id;
 * only a purchase Play reports through BuyActivityBillingListener is verified with the server.
 */
public class BuyActivity extends BaseActivity {
    /**
     * Request code of the Google sign-in that comes before a purchase.
     */
    public static final int REQUEST_CODE = 1001;

    /**
     * Where the screen was opened from (extra "source"), reported with the plan events.
     */
    public String source;
    /**
     * The "categoryId" extra: the item the purchase was asked for, reported as the purchase source.
     */
    public String selectedIndex;
    /**
     * The highlighted plan and the one bought on submit; updateSelection replaces it with the
     * matching object from subscriptions.
     */
    public SubscriptionBean selectedBean;
    /**
     * Null until the plan list arrives, so every reader here checks for null or empty first.
     */
    public ArrayList<SubscriptionBean> subscriptions;
    /**
     * True while a purchase waits for its verification retry.
     */
    public boolean pendingPurchase;
    public BuyGoodAdapter adapter;

    public GoogleSignInClient googleSignInClient;
    public int signInRequestCode = REQUEST_CODE;

    /**
     * Decides whether prices are queried and purchases launched right away, or a connection is
     * started first.
     */
    public boolean billingConnected;
    public BillingClient billingClient;
    public BuyActivityBillingListener billingListener;

    public Handler handler = new Handler(Looper.getMainLooper());
    public ConfigRepository cache = new ConfigRepository();

    /**
     * Opens the screen; source and categoryId go along as extras, as BaseActivity.openPurchase
     * sends them.
     */
    public static void launch(Context context, String source, Boolean isPriching, String categoryId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("isPriching", isPriching != null && isPriching);
        intent.putExtra("categoryId", categoryId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // openPurchase sends the source as an int, launch as a String.
            Object sourceExtra = extras.get("source");
            // An int 3 and a String "3" both end up as "3"; a missing extra leaves source null.
            source = sourceExtra != null ? String.valueOf(sourceExtra) : null;
            selectedIndex = extras.getString("categoryId");
        }

        adapter = new BuyGoodAdapter();
        adapter.onItemClick = new BuyPlanClickHandler(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        ClickUtils.setOnClick(findViewById(R.id.iv_close), new BuyCloseClick(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_submit), new BuySubmitClick(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_terms), new BuyTermsClick(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_privacy), new BuyPolicyClick(this));

        // Default sign-in options with nothing extra requested; the sign-in result comes back to
        // onActivityResult under signInRequestCode.
        googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build());

        billingListener = new BuyActivityBillingListener(this);
        // Pending purchases are enabled for one-time products, the INAPP type every query here
        // uses, so Play may report a purchase that is not yet paid.
        billingClient = BillingClient.newBuilder(this)
                .setListener(billingListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // A cached plan list answers at once; otherwise the plans come with the config reply.
        cache.loadIfMissing(ConfigKey.GOOD_LIST, billingListener);
        billingClient.startConnection(new BuyBillingRestoreListener(this, subscriptions));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null drops every pending callback and message, so nothing posted earlier runs on
        // a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        cache.cancel();
        if (billingClient != null) {
            // Ends the connection to the Play billing service.
            billingClient.endConnection();
        }
    }

    /**
     * Shows the plans, keeping the chosen plan when it is still offered (else the first), and asks
     * Play for their prices once billing is connected.
     */
    public void updateSelection() {
        if (subscriptions == null || subscriptions.isEmpty()) {
            return;
        }
        // There is no break, so the last matching id wins; when nothing matches, the first plan is
        // chosen. Example: with plans [a, b, c] and selectedBean id "b", index is 1, so only b is
        // marked selected; with id "z", index stays 0 and a is selected.
        int index = 0;
        for (int i = 0; i < subscriptions.size(); i++) {
            if (selectedBean != null && TextUtils.equals(selectedBean.getId(), subscriptions.get(i).getId())) {
                index = i;
            }
        }
        for (int i = 0; i < subscriptions.size(); i++) {
            subscriptions.get(i).setSelect(i == index);
        }
        selectedBean = subscriptions.get(index);
        adapter.setList(subscriptions);
        // Without a connection, no price query is made here.
        if (billingConnected) {
            queryInitProductDetail(subscriptions);
        }
    }

    /**
     * Queries the one-time products of the plans; prices reach BuyActivityBillingListener.
     */
    public void queryInitProductDetail(ArrayList<SubscriptionBean> plans) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (SubscriptionBean plan : plans) {
            // Plans with an empty id are left out; if none remain, no query is sent.
            if (!TextUtils.isEmpty(plan.getId())) {
                products.add(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(plan.getId())
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
            }
        }
        if (products.isEmpty() || billingClient == null) {
            return;
        }
        // All plans go in one batch query, and the answer goes to billingListener.
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), billingListener);
    }

    /**
     * Starts buying one product: its details come to PurchaseCallback, which asks the server for an
     * order and then opens the Play billing flow through BuyOrderCallback.
     */
    public void launchPurchaseFlow(String productId) {
        // An empty id or a missing client does nothing, with no message to the user.
        if (TextUtils.isEmpty(productId) || billingClient == null) {
            return;
        }
        QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.INAPP)
                .build();
        // PurchaseCallback gets the product id along with the details reply.
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(product)).build(),
                new PurchaseCallback(this, productId));
    }

    /**
     * A purchase the server did not confirm yet: the dialog lets the user ask again.
     */
    public void showLogoutDialog(Purchase purchase) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.updateTexts(getString(R.string.purchase_verify_title), getString(R.string.purchase_verify_content),
                getString(R.string.cancel), getString(R.string.purchase_verify_retry));
        // The same PurchaseCallback class, built from the Purchase instead of a product id,
        // handles the dialog's buttons.
        dialog.callback = new PurchaseCallback(this, purchase);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are left to the base class.
        if (requestCode != signInRequestCode) {
            return;
        }
        // The purchase goes on only for a Google account that signed in.
        if (!GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful()) {
            ToastUtils.show(this, R.string.login_error);
            return;
        }
        // selectedBean is null when no plans were ever shown, so there is nothing to buy.
        if (selectedBean == null) {
            return;
        }
        // When already connected, the purchase starts now; otherwise BuyBillingListener is given
        // the product id on a new connection.
        if (billingConnected) {
            launchPurchaseFlow(selectedBean.getId());
        } else {
            billingClient.startConnection(new BuyBillingListener(this, selectedBean.getId()));
        }
    }

    /**
     * Answer of genGoogleOrder: the order id is handed to the Play billing flow as the account id,
     * so the server can match Play's purchase to its order.
     */
    public static final class BuyOrderCallback extends BaseResponseObserver {
        /**
         * The screen that shows the toasts and runs the billing flow.
         */
        public final BuyActivity activity;
        /**
         * A raw list from the details reply; only its first element is used.
         */
        public final List productDetails;

        public BuyOrderCallback(BuyActivity activity, List productDetails) {
            this.activity = activity;
            this.productDetails = productDetails;
        }

        @Override
        public void handleData(Object response) {
            // The loading dialog is dismissed in both handleData and handleError, so it closes
            // whatever the outcome.
            LoadingDialog.dismissCurrent();
            BaseResponseBean baseResponseBean = (BaseResponseBean) response;
            GooglePayBean order = baseResponseBean != null ? (GooglePayBean) baseResponseBean.getData() : null;
            // A missing order, an empty order id or no product details all end here; the toast
            // shows the server's errMsg, or null when there was no response.
            if (order == null || TextUtils.isEmpty(order.getId()) || productDetails == null || productDetails.isEmpty()) {
                ToastUtils.show(activity, baseResponseBean != null ? baseResponseBean.getErrMsg() : null);
                return;
            }
            // MultiTaskRunnable gets the first product's details, the order id and the screen, and
            // is run on the main thread because the response may arrive on another thread.
            activity.runOnUiThread(new MultiTaskRunnable((ProductDetails) productDetails.get(0), order.getId(), activity));
        }

        @Override
        public void handleError(String msg, int code) {
            LoadingDialog.dismissCurrent();
            ToastUtils.show(activity, msg);
        }
    }
}
