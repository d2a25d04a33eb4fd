/*
 * Tests buying with the Play Billing library on a device where no billing service exists. Plans
 * come from config, and a subscribe tap without Play creates no order. Purchases are handed
 * straight to a screen's billingListener as Play would deliver them, and they must be checked
 * against an order the server issued, granted once and recorded once in the local UserRecharge
 * table. The static helpers issueOrder, purchase and recorded are also used by other tests.
 * ClickGuard is reset before each test so taps from one test do not affect the next.
 */
package com.soltevik.bkgc.ui.wallet;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.soltevik.bkgc.entity.request.GoogleCreateOrderParams;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import app.api.ApiService;
import app.network.ApiClient;
import app.util2.ClickGuard;
import db.DbManager;
import com.soltevik.bkgc.greenDao.db.UserRechargeDao;
import stubs.GoogleSignInStandIn;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 15: plans from config, nothing bought without Play, the verify path of a purchase Play hands over, the wallet. */
public class PurchaseTest extends BackendTest {
    /**
     * A shared OK result that every hand-over passes with its purchase list.
     */
    static final BillingResult OK = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    @Before
    public void freshTaps() {
        // Runs before every test, so each test's taps start from the same guard state instead of
        // one left by the previous test.
        ClickGuard.isRepeatedClick(-1, 0);
    }

    static Intent extras(Class<?> screen) {
        // Names the screen explicitly and adds the source and isPriching extras that every
        // purchase screen is opened with here.
        return new Intent().setClassName("com.knkelly.suno", screen.getName()).putExtra("source", "MineActivity").putExtra("isPriching", true);
    }

    @Test
    public void subscribingWithoutPlayShowsThePlansAndBuysNothing() {
        String token = login("sub-nothing");
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, extras(SubscriptionActivity.class)).setup().get();
        // Three plans load from config, and vip_week is selected by default. The billing toast
        // appears because Robolectric has no billing service.
        until(() -> activity.adapter.getData().size() == 3);
        assertEquals("vip_week", activity.selectedBean.getId());
        assertEquals("Billing service unavailable on device.", ShadowToast.getTextOfLatestToast());

        // Submitting and signing in must still leave no order for this account, keep the VIP
        // status "NORMAL" and leave the screen open.
        activity.findViewById(R.id.tv_submit).performClick();
        GoogleSignInStandIn.signIn(activity, "sub-nothing");
        shadowOf(Looper.getMainLooper()).idle();
        String accountId = String.valueOf(server.account(token).id);
        assertTrue(server.orders().values().stream().noneMatch(o -> accountId.equals(o.get("accountId").getAsString())));
        assertEquals("NORMAL", server.account(token).vipStatus);
        assertFalse(activity.isFinishing());
    }

    /** The plan whose card shows the "Current plan" tag, or null. */
    static String tagged(SubscriptionActivity activity) {
        // Lays the list out at its measured height so every card exists. It returns the plan of
        // the first card whose tv_price_enjoy is visible, mapping the child to its adapter
        // position.
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.measure(0, 0);
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.tv_price_enjoy).getVisibility() == android.view.View.VISIBLE)
                return activity.adapter.getItem(list.getChildAdapterPosition(list.getChildAt(i))).getId();
        return null;
    }

    @Test
    public void theCurrentPlanTagMarksTheAccountsPlanNotTheTappedOne() {
        String token = login("plan-tag");
        SubscriptionActivity none = Robolectric.buildActivity(SubscriptionActivity.class, extras(SubscriptionActivity.class)).setup().get();
        until(() -> none.adapter.getData().size() == 3);
        // An account that has been granted nothing has no tagged plan.
        assertNull(tagged(none));

        // After this grant the account's plan is vip_week, so a fresh screen must tag that card.
        server.grant(token, 10, true);
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, extras(SubscriptionActivity.class)).setup().get();
        until(() -> activity.adapter.getData().size() == 3 && "vip_week".equals(tagged(activity)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((RecyclerView) activity.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        // Tapping the second card moves the selection to vip_month, but the tag stays on the
        // account's plan.
        assertEquals("vip_month", activity.selectedBean.getId());
        assertEquals("vip_week", tagged(activity));
    }

    /** A test's own call hands the app's purchase listener what Play would after the flow of an order the server issued. */
    static Purchase purchase(String orderId, String product, String token) throws JSONException {
        return new Purchase("{\"orderId\":\"GPA.1-" + token + "\",\"packageName\":\"com.knkelly.suno\",\"productId\":\"" + product
                + "\",\"purchaseTime\":1,\"purchaseState\":0,\"purchaseToken\":\"" + token
                + "\",\"acknowledged\":false,\"obfuscatedAccountId\":\"" + orderId + "\"}", "signature");
    }

    public static String issueOrder(String product) {
        GoogleCreateOrderParams params = new GoogleCreateOrderParams();
        params.setProductCode(product);
        // Blocks on the first emission of genGoogleOrder on the calling thread and returns the id
        // of the order the server issued.
        return ApiClient.getInstance().create(ApiService.class).genGoogleOrder(params).blockingFirst().getData().getId();
    }

    static long recorded(String purchaseToken) {
        // The context is set first, so the DAO session can be opened even when no screen has
        // opened it yet.
        DbManager.Companion.context = org.robolectric.RuntimeEnvironment.getApplication();
        // Counts the recharge rows whose GoogleOrderId column equals the given purchase token.
        return DbManager.Companion.getDaoSession().getUserRechargeDao().queryBuilder()
                .where(UserRechargeDao.Properties.GoogleOrderId.eq(purchaseToken)).count();
    }

    BuyActivity buyAndHandOver(Purchase purchase) {
        BuyActivity activity = Robolectric.buildActivity(BuyActivity.class, extras(BuyActivity.class)).setup().get();
        until(() -> activity.adapter.getData().size() == 3);
        // Calls the listener directly as Play would, then idles two seconds so delayed steps run
        // before waiting for the screen to finish.
        activity.billingListener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        until(activity::isFinishing);
        return activity;
    }

    @Test
    public void aCreditPackPurchaseIsCheckedGrantedAndRecordedOnce() throws JSONException {
        String token = login("buyer");
        String orderId = issueOrder("credits_300");
        Purchase purchase = purchase(orderId, "credits_300", "tok-buyer");

        buyAndHandOver(purchase);
        assertEquals(300, server.account(token).coins);
        assertEquals("PAID", server.orders().get(orderId).get("status").getAsString());
        assertEquals(1, recorded("tok-buyer"));

        // Handing the same purchase over a second time must neither add coins nor record a second
        // row.
        buyAndHandOver(purchase);
        assertEquals(300, server.account(token).coins);
        assertEquals(1, recorded("tok-buyer"));
    }

    @Test
    public void aPurchaseOfNoIssuedOrderIsRefusedAndOffersARetry() throws JSONException {
        String token = login("no-order");
        BuyActivity activity = Robolectric.buildActivity(BuyActivity.class, extras(BuyActivity.class)).setup().get();
        // "1" is not an order the server issued for this account, so the check must refuse it.
        activity.billingListener.onPurchasesUpdated(OK, Collections.singletonList(purchase("1", "credits_100", "tok-forged")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Waits for three things: the pending flag, the checkGoogleOrder request on the server and
        // a ConfirmDialog offering the retry.
        until(() -> activity.pendingPurchase && server.requests().contains("POST /ai-person/pay/checkGoogleOrder")
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof ui.dialog.ConfirmDialog);
        assertEquals(0, server.account(token).coins);
        assertEquals(0, recorded("tok-forged"));
    }

    @Test
    public void aSubscriptionIsCheckedThenTheUpgradeScreenShowsTheCurrentPlan() throws JSONException {
        String token = login("subscriber");
        String orderId = issueOrder("vip_month");
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, extras(SubscriptionActivity.class)).setup().get();
        until(() -> activity.adapter.getData().size() == 3);
        activity.billingListener.onPurchasesUpdated(OK, Collections.singletonList(purchase(orderId, "vip_month", "tok-sub")));
        // The row is recorded during the listener call itself, before any looper idling.
        assertEquals(1, recorded("tok-sub"));
        // Four seconds of idling let the subscription's delayed steps run before waiting for the
        // screen to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        until(activity::isFinishing);
        assertEquals("VIP", server.account(token).vipStatus);

        SubscriptionUpdateActivity update = Robolectric.buildActivity(SubscriptionUpdateActivity.class, extras(SubscriptionUpdateActivity.class)).setup().get();
        until(() -> update.adapter.getData().size() == 3);
        // The upgrade screen reads the new month plan from the account and starts its label with
        // the plan and an end date.
        assertTrue(update.currentPlanView.getText().toString().startsWith("Current plan: month, until "));
    }

    @Test
    public void theWalletListsTheAccountsCreditHistory() {
        String token = login("wallet");
        // Grants 40 credits, which must show up both as one "+40" history row and as the balance.
        server.grant(token, 40, false);
        CreditsActivity activity = Robolectric.buildActivity(CreditsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // Both first answers are in (history and balance), so none of them lands after the next ones.
        until(() -> list.getAdapter().getItemCount() == 1 && "40".contentEquals(activity.binding.creditsView.getText()));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("+40", ((TextView) list.getChildAt(0).findViewById(R.id.tv_wallet_num)).getText().toString());

        // Another 5 credits must appear after a pull as a second row and a balance of 45.
        server.grant(token, 5, false);
        // The layout takes a pull only once its header has closed, after a delay on the app's clock.
        untilOnTheClock(() -> activity.binding.refreshLayout.getState() == RefreshState.None);
        // autoRefresh returns true only when the layout accepts the pull, which is why the wait
        // above comes first.
        assertTrue(activity.binding.refreshLayout.autoRefresh());
        untilOnTheClock(() -> list.getAdapter().getItemCount() == 2 && "45".contentEquals(activity.binding.creditsView.getText()));
    }
}
