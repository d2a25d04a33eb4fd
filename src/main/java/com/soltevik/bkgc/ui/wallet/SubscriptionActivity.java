/*
 * Sells subscriptions using the same layout of steps as the credit-pack screen, but with SUBS
 * products and a vertical list. onCreate starts three things at once: the SUBSCRIPTION_LIST config
 * load, a VIP info fetch that marks the plan the account already has, and the billing connection.
 * updateList and refreshView are safe to call in whatever order those finish. The public fields
 * are the state shared with the SubscriptionActivityBillingListener, SubscriptionBillingListener
 * and BillingCallback helpers. Subscribing has to follow sign-in, then connection, then
 * startPurchase, then PurchaseCallback.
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
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.knkelly.suno.R;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.SubscriptionBean;
import com.soltevik.bkgc.entity.response.VIPInfo;

import java.util.ArrayList;

import app.core.UserSession;
import app.home.PurchaseCallback;
import app.subscription.BillingCallback;
import app.subscription.CloseClickListener;
import app.subscription.PlanSelectListener;
import app.subscription.PrivacyClickListener;
import app.subscription.SubmitClickListener;
import app.subscription.SubscriptionAdapter;
import app.subscription.SubscriptionBillingListener;
import app.subscription.SubscriptionActivityBillingListener;
import app.subscription.TermsClickListener;
import app.ui.base.BaseActivity;
import app.util2.AppInfo;
import app.util2.ClickUtils;
import app.util2.ToastUtils;
import config.ConfigKey;
import config.ConfigRepository;
import network.BaseResponseObserver;
import ui.dialog.ConfirmDialog;

/**
 * Subscription plans for a member to be: config SUBSCRIPTION_LIST gives one card per plan, each a
 * Play subscription whose product id is its base plan id (PurchaseCallback matches the plan id
 * with the offer's base plan id); Play gives their prices. Subscribing goes sign-in → product
 * details → Play billing flow (PurchaseCallback, DispatchTask type 1); only a purchase Play
 * reports through SubscriptionActivityBillingListener is verified with the server.
 */
public class SubscriptionActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Request code of the Google sign-in that comes before subscribing.
     */
    public static final int REQUEST_CODE = 1002;
    /**
     * Where the screen was opened from (extra "source").
     */
    public String source;
    /**
     * The "categoryId" extra, reported as the purchase source.
     */
    public String categoryName;
    /**
     * The highlighted plan; updateList replaces it with the matching object from plans.
     */
    public SubscriptionBean selectedBean;
    /**
     * Null until the config arrives; updateList does nothing while it is null or empty.
     */
    public ArrayList<SubscriptionBean> plans;
    /**
     * True while a purchase waits for its verification retry.
     */
    public boolean pendingPurchase;
    public SubscriptionAdapter adapter;
    /**
     * The plan a discount is measured against; while set, each card shows the discount line.
     */
    public SubscriptionBean baseSubscription;

    /**
     * The sign-in client whose result returns to onActivityResult under requestCode.
     */
    public GoogleSignInClient launcher;
    /**
     * onActivityResult's parameter has the same name, which is why it compares against
     * this.requestCode.
     */
    public int requestCode = REQUEST_CODE;

    public boolean billingConnected;
    public BillingClient billingClient;
    public SubscriptionActivityBillingListener billingListener;

    public Handler handler = new Handler(Looper.getMainLooper());
    public ConfigRepository cache = new ConfigRepository();

    /**
     * isPriching is stored as a primitive boolean, so null becomes false.
     */
    public static void launch(Context context, String source, Boolean isPriching, String categoryId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SubscriptionActivity.class);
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
        setContentView(R.layout.activity_subscription);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // openPurchase sends the source as an int, launch as a String.
            Object sourceExtra = extras.get("source");
            // An int 3 and a String "3" both end up as "3"; a missing extra leaves source null.
            source = sourceExtra != null ? String.valueOf(sourceExtra) : null;
            categoryName = extras.getString("categoryId");
        }

        adapter = new SubscriptionAdapter();
        adapter.itemClickListener = new PlanSelectListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        ClickUtils.setOnClick(findViewById(R.id.iv_close), new CloseClickListener(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_submit), new SubmitClickListener(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_terms), new TermsClickListener(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_privacy), new PrivacyClickListener(this));

        launcher = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build());

        billingListener = new SubscriptionActivityBillingListener(this);
        billingClient = BillingClient.newBuilder(this)
                .setListener(billingListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // The config answer goes to billingListener, the same object that receives price replies
        // and purchase updates.
        cache.loadIfMissing(ConfigKey.SUBSCRIPTION_LIST, billingListener);
        // The account's plan, for the enjoy label, as the server has it now.
        loader.fetchVipInfo(AppInfo.getProChannel(this), new BaseResponseObserver<VIPInfo>() {
            @Override
            public void handleData(BaseResponseBean<VIPInfo> response) {
                if (response != null && response.getData() != null) {
                    UserSession.getInstance().saveVipInfo(response.getData());
                    // refreshView reads the info just saved, so the enjoy label follows the
                    // server's current plan.
                    refreshView();
                }
            }

            @Override
            public void handleError(String errorMsg, int code) {
            }
        });
        // Prices are asked for once connected when the plans are known by then, else by updateList.
        billingClient.startConnection(new SubscriptionBillingListener(this, selectedBean != null ? selectedBean.getId() : null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        cache.cancel();
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Shows the plans, keeping the chosen plan when it is still offered (else the first).
     */
    public void updateList() {
        if (plans == null || plans.isEmpty()) {
            return;
        }
        int index = 0;
        // There is no break, so the last matching id wins; when nothing matches, the first plan is
        // chosen. Example: with plans [m, y] and no selection, index is 0 and m is selected.
        for (int i = 0; i < plans.size(); i++) {
            if (selectedBean != null && TextUtils.equals(selectedBean.getId(), plans.get(i).getId())) {
                index = i;
            }
        }
        for (int i = 0; i < plans.size(); i++) {
            plans.get(i).setSelect(i == index);
        }
        selectedBean = plans.get(index);
        adapter.setList(plans);
        // Redraws after setList so the enjoy label applies to the new list.
        refreshView();
        if (billingConnected) {
            // Only the selected id is passed, but productDetailsParams adds every other plan, so
            // one query prices them all.
            queryInitProductDetail(selectedBean.getId());
        }
    }

    /**
     * Redraws the cards; the card of the plan the account already has shows the enjoy label.
     */
    public void refreshView() {
        VIPInfo vipInfo = UserSession.getInstance().getVipInfo();
        // Never null: an account with no plan gets an empty string.
        adapter.selectedId = vipInfo != null && vipInfo.getSubscriptionCode() != null ? vipInfo.getSubscriptionCode() : "";
        adapter.notifyDataSetChanged();
    }

    /**
     * Queries the details of productId and of every other plan; the base plan prices reach
     * SubscriptionActivityBillingListener.
     */
    public void queryInitProductDetail(String productId) {
        if (TextUtils.isEmpty(productId) || billingClient == null) {
            return;
        }
        // Uses the current plans, so this should run after they are loaded.
        billingClient.queryProductDetailsAsync(productDetailsParams(productId, plans), billingListener);
    }

    /**
     * Subscribes to one base plan: PurchaseCallback finds its offer in the subscription's details
     * and launches the Play billing flow.
     */
    public void startPurchase(String basePlanId) {
        if (TextUtils.isEmpty(basePlanId) || billingClient == null) {
            return;
        }
        // With no plans passed, the query holds this one product only.
        billingClient.queryProductDetailsAsync(productDetailsParams(basePlanId, null), new PurchaseCallback(this, basePlanId));
    }

    /**
     * The SUBS products productId and, when given, those of the plans (a plan's id is its product
     * id).
     */
    public static QueryProductDetailsParams productDetailsParams(String productId, ArrayList<SubscriptionBean> plans) {
        ArrayList<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // The requested product always comes first. Its own emptiness is not checked here; both
        // callers check it beforehand.
        products.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build());
        if (plans != null) {
            for (SubscriptionBean plan : plans) {
                // Empty ids and a repeat of productId are skipped. Example: productId "m" with
                // plans [m, y, ""] gives the products [m, y].
                if (!TextUtils.isEmpty(plan.getId()) && !TextUtils.equals(plan.getId(), productId)) {
                    products.add(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(plan.getId())
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build());
                }
            }
        }
        return QueryProductDetailsParams.newBuilder().setProductList(products).build();
    }

    /**
     * A purchase the server did not confirm yet: the dialog lets the user ask again.
     */
    public void handlePurchase(Purchase purchase) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.updateTexts(getString(R.string.purchase_verify_title), getString(R.string.purchase_verify_content),
                getString(R.string.cancel), getString(R.string.purchase_verify_retry));
        // The same PurchaseCallback class, built from the Purchase instead of a plan id, handles
        // the dialog's buttons.
        dialog.callback = new PurchaseCallback(this, purchase);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != this.requestCode) {
            return;
        }
        // Subscribing goes on only for a Google account that signed in.
        if (!GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful()) {
            ToastUtils.show(this, R.string.login_error);
            return;
        }
        // selectedBean is null when no plans were ever shown, so there is nothing to subscribe to.
        if (selectedBean == null) {
            return;
        }
        // When already connected, subscribing starts now; otherwise BillingCallback is given the
        // plan id on a new connection.
        if (billingConnected) {
            startPurchase(selectedBean.getId());
        } else {
            billingClient.startConnection(new BillingCallback(this, selectedBean.getId()));
        }
    }
}
