/*
 * Lets a subscribed member switch to another plan on Google Play. onCreate wires the plan list,
 * the click handlers, a Google sign-in client and a billing client. One
 * SubscriptionUpdateBillingListener serves as its purchase listener, the config load callback, the
 * product details listener and the credit-pack dialog callback. When plans arrive, updateSelection
 * marks the selectable plan and asks for prices once billing is connected. After the sign-in
 * result reaches onActivityResult, launchPurchaseFlow queries the chosen plan and hands on to
 * PurchaseCallback. selectedBean, subscriptions and billingConnected are shared across these
 * steps, so each must be set before the call that reads it.
 */
package com.soltevik.bkgc.ui.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.knkelly.suno.R;
import com.soltevik.bkgc.entity.SubscriptionBean;
import com.soltevik.bkgc.entity.response.VIPInfo;

import java.util.ArrayList;

import app.core.UserSession;
import app.home.PurchaseCallback;
import app.subscription.BuyGoodAdapter;
import app.subscription.SubscribePlanClickHandler;
import app.subscription.SubscribeSubmitClickHandler;
import app.subscription.SubscriptionUpdateConnectListener;
import app.subscription.SubscriptionBillingRestoreListener;
import app.subscription.SubscriptionCloseClickHandler;
import app.subscription.SubscriptionUpdateBillingListener;
import app.subscription.SubscriptionTermsClickHandler;
import app.subscription.SubscriptionPrivacyClickHandler;
import app.ui.base.BaseActivity;
import app.util2.ClickUtils;
import app.util2.ToastUtils;
import config.ConfigKey;
import config.ConfigRepository;
import ui.dialog.ConfirmDialog;

/**
 * Plan change for a member: the member's current plan and the plans config SUBSCRIPTION_LIST marks
 * as clickable (the upgrades). The new plan replaces the current subscription in the Play billing
 * flow (DispatchTask type 2, LaunchBillingFlow); with no upgrade left, credit packs are offered.
 */
public class SubscriptionUpdateActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Request code of the Google sign-in that comes before the plan change.
     */
    public static final int REQUEST_CODE = 1003;

    /**
     * Where the screen was opened from (extra "source"), reported as the purchase source.
     */
    public String source;
    /**
     * The plan the change acts on; updateSelection keeps it pointing at a clickable plan in
     * subscriptions, or null when none is clickable.
     */
    public SubscriptionBean selectedBean;
    /**
     * The plans as last shown; when this is null or empty, updateSelection does nothing and
     * showCurrentPlan hides its view.
     */
    public ArrayList<SubscriptionBean> subscriptions;
    /**
     * True while a purchase waits for its verification retry.
     */
    public boolean pendingPurchase;
    /**
     * Shows subscriptions; a tapped item goes to SubscribePlanClickHandler.
     */
    public BuyGoodAdapter adapter;

    public GoogleSignInClient signInClient;
    /**
     * Compared in onActivityResult, so only the sign-in result continues the plan change.
     */
    public int signInRequestCode = REQUEST_CODE;

    /**
     * Read before any product query or purchase launch; while false, updateSelection skips the
     * price query and onActivityResult connects first.
     */
    public boolean billingConnected;
    public BillingClient billingClient;
    public SubscriptionUpdateBillingListener billingListener;

    /**
     * Main-thread handler; onDestroy clears everything posted to it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Loads SUBSCRIPTION_LIST; cancelled in onDestroy.
     */
    public ConfigRepository cache = new ConfigRepository();

    public TextView currentPlanView;

    /**
     * A null context does nothing, and a null isPriching is stored as false.
     */
    public static void launch(Context context, String source, Boolean isPriching, String categoryId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SubscriptionUpdateActivity.class);
        intent.putExtra("source", source);
        intent.putExtra("isPriching", isPriching != null && isPriching);
        intent.putExtra("categoryId", categoryId);
        // Starting an activity from a non-Activity context needs a new task, so
        // FLAG_ACTIVITY_NEW_TASK is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription_update);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing extra leaves source null; any other type of extra is turned into text with
            // String.valueOf.
            Object sourceExtra = extras.get("source");
            source = sourceExtra != null ? String.valueOf(sourceExtra) : null;
        }

        adapter = new BuyGoodAdapter();
        // The item click handler gets this screen, so it can change selectedBean and the list.
        adapter.onItemClick = new SubscribePlanClickHandler(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Plans scroll horizontally, in normal order.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        currentPlanView = findViewById(R.id.tv_current_plan);
        ClickUtils.setOnClick(findViewById(R.id.iv_close), new SubscriptionCloseClickHandler(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_submit), new SubscribeSubmitClickHandler(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_terms), new SubscriptionTermsClickHandler(this));
        ClickUtils.setOnClick(findViewById(R.id.tv_privacy), new SubscriptionPrivacyClickHandler(this));

        // Built with the default sign-in options; onActivityResult checks the account that comes
        // back.
        signInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build());

        billingListener = new SubscriptionUpdateBillingListener(this);
        // Pending purchases are enabled for one-time products, which the billing library requires
        // before build() will succeed.
        billingClient = BillingClient.newBuilder(this)
                .setListener(billingListener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        // The plan config is fetched only when it is not already cached, with billingListener as
        // the callback of that load.
        cache.loadIfMissing(ConfigKey.SUBSCRIPTION_LIST, billingListener);
        // Prices are asked for once connected when the plans are known by then, else by
        // updateSelection.
        billingClient.startConnection(new SubscriptionBillingRestoreListener(this,
                subscriptions != null && !subscriptions.isEmpty() ? subscriptions.get(0).getId() : null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending post so none runs against the destroyed screen. Then the config
        // load is cancelled and the Play connection released.
        handler.removeCallbacksAndMessages(null);
        cache.cancel();
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Shows the plans and the member's current one. Only a clickable plan can be chosen: the
     * chosen plan stays when it is still clickable, else the first clickable plan, else none.
     */
    public void updateSelection() {
        if (subscriptions == null || subscriptions.isEmpty()) {
            return;
        }
        // -1 means no clickable plan has been seen yet.
        int index = -1;
        for (int i = 0; i < subscriptions.size(); i++) {
            SubscriptionBean bean = subscriptions.get(i);
            // The first clickable plan is taken, then replaced by a later clickable plan with the
            // selected id. Example: with A not clickable, B and C clickable and C selected, index
            // becomes 1 at B, then 2 at C. With A selected it stays 1.
            if (bean.isClick() && (index == -1 || (selectedBean != null && TextUtils.equals(selectedBean.getId(), bean.getId())))) {
                index = i;
            }
        }
        for (int i = 0; i < subscriptions.size(); i++) {
            subscriptions.get(i).setSelect(i == index);
        }
        // No clickable plan leaves nothing selected, so the submit has no plan to change to.
        selectedBean = index == -1 ? null : subscriptions.get(index);
        adapter.setList(subscriptions);
        showCurrentPlan();
        if (billingConnected) {
            // Uses the first plan's id even when that plan is not clickable; the whole list is
            // passed along with it.
            queryInitProductDetail(subscriptions.get(0).getId());
        }
    }

    /**
     * The plan whose id is the member's subscription code, with the date it runs to.
     */
    public void showCurrentPlan() {
        if (currentPlanView == null) {
            return;
        }
        VIPInfo vipInfo = UserSession.getInstance().getVipInfo();
        // A missing VIPInfo or empty code hides the view below. A non-empty code means vipInfo is
        // non-null, which setText relies on.
        String code = vipInfo != null ? vipInfo.getSubscriptionCode() : null;
        SubscriptionBean current = null;
        if (subscriptions != null && !TextUtils.isEmpty(code)) {
            // There is no break, so with duplicate ids the last matching plan is shown.
            for (SubscriptionBean bean : subscriptions) {
                if (TextUtils.equals(code, bean.getId())) {
                    current = bean;
                }
            }
        }
        if (current == null) {
            currentPlanView.setVisibility(View.GONE);
            return;
        }
        currentPlanView.setVisibility(View.VISIBLE);
        // Formats current_plan with the plan's type and the member's end date, or empty text when
        // no end date is known.
        currentPlanView.setText(getString(R.string.current_plan, current.getType(), vipInfo.getEndDate() != null ? vipInfo.getEndDate() : ""));
    }

    /**
     * No plan to change to: offers the credit packs instead (SubscriptionUpdateBillingListener
     * opens BuyActivity on yes).
     */
    public void showSubscribeDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.updateTexts(getString(R.string.subscription_top_title), getString(R.string.subscription_top_content),
                getString(R.string.cancel), getString(R.string.sure));
        // The billing listener also receives the dialog answer.
        dialog.callback = billingListener;
        dialog.show();
    }

    /**
     * Queries the details of productId and of every other plan; the base plan prices reach
     * SubscriptionUpdateBillingListener.
     */
    public void queryInitProductDetail(String productId) {
        // An empty id or an unbuilt client makes the query a silent no-op.
        if (TextUtils.isEmpty(productId) || billingClient == null) {
            return;
        }
        billingClient.queryProductDetailsAsync(SubscriptionActivity.productDetailsParams(productId, subscriptions), billingListener);
    }

    /**
     * Changes to one base plan: PurchaseCallback finds its offer, DispatchTask looks up the current
     * subscription's token and LaunchBillingFlow replaces it.
     */
    public void launchPurchaseFlow(String basePlanId) {
        if (TextUtils.isEmpty(basePlanId) || billingClient == null) {
            return;
        }
        // Unlike queryInitProductDetail, no plan list is passed, so only basePlanId is asked for.
        // The callback keeps the id so it can pick that plan's offer.
        billingClient.queryProductDetailsAsync(SubscriptionActivity.productDetailsParams(basePlanId, null), new PurchaseCallback(this, basePlanId));
    }

    /**
     * A purchase the server did not confirm yet: the dialog lets the user ask again.
     */
    public void showLogoutDialog(Purchase purchase) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.updateTexts(getString(R.string.purchase_verify_title), getString(R.string.purchase_verify_content),
                getString(R.string.cancel), getString(R.string.purchase_verify_retry));
        // PurchaseCallback is built around this purchase, so a retry answer refers to it.
        dialog.callback = new PurchaseCallback(this, purchase);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code has only the base class handling.
        if (requestCode != signInRequestCode) {
            return;
        }
        // The change goes on only for a Google account that signed in.
        if (!GoogleSignIn.getSignedInAccountFromIntent(data).isSuccessful()) {
            ToastUtils.show(this, R.string.login_error);
            return;
        }
        // A successful sign-in with no clickable plan ends the flow without a message.
        if (selectedBean == null) {
            return;
        }
        // When billing is already connected the purchase starts at once. Otherwise
        // SubscriptionUpdateConnectListener gets the plan id and carries on after the connection.
        if (billingConnected) {
            launchPurchaseFlow(selectedBean.getId());
        } else {
            billingClient.startConnection(new SubscriptionUpdateConnectListener(this, selectedBean.getId()));
        }
    }
}
