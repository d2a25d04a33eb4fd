/*
 * Checks the order tabs of OrderActivity and the licence pages of PromotionActivity against the
 * account state on the server. Static helpers find a page fragment among the children of the
 * ChannelsFragment in fl_content and lay out its RecyclerView at a fixed size so its rows exist as
 * child views. They also read a TextView from one of those rows. Tests log in, seed orders through
 * PurchaseTest.issueOrder or the server's account state, and then wait on adapter counts with
 * until.
 */
package com.soltevik.bkgc.ui.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.knkelly.suno.R;
import com.soltevik.bkgc.base.ChannelsFragment;
import com.soltevik.bkgc.ui.licences.LicencesFragment;
import com.soltevik.bkgc.ui.licences.PromotionActivity;
import com.soltevik.bkgc.ui.licences.UsedCodeFragment;
import com.soltevik.bkgc.ui.wallet.PurchaseTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;

/** Issue 16: the order tabs and the licence codes, from the account's state on the stand-in server. */
public class OrdersAndLicencesTest extends BackendTest {

    /**
     * Searches only fragments already added to the ChannelsFragment's child manager and returns
     * the first instance of the type. It throws AssertionError when none matches, for example for
     * a pager page that has not been created yet.
     */
    static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        ChannelsFragment channels = (ChannelsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        for (Fragment f : channels.getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static RecyclerView list(Fragment page) {
        RecyclerView list = page.requireView().findViewById(R.id.recyclerview);
        // With no window, a RecyclerView creates no child views until it is measured and laid out.
        // The 1000 by 4000 box is tall enough for the rows these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    static String text(RecyclerView list, int row, int id) {
        // row is a child index, not an adapter position, so the two match only while the list is
        // at its top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void ordersShowTheIssuedOrdersPagedAndTheCodeOrders() {
        login("orders");
        String newest = null;
        // 21 orders is one more than the first page of 20. newest keeps the last issued id, which
        // must be row 0 because the list is newest first.
        for (int i = 0; i < 21; i++) newest = PurchaseTest.issueOrder("credits_100");
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class).setup().get();
        BuyOrderFragment buy = page(activity, BuyOrderFragment.class);
        until(() -> buy.orderAdapter.getItemCount() == 20);
        assertEquals("Order ID: " + newest, text(list(buy), 0, R.id.tv_order_id));
        // Loading more fetches the second page, which holds the single remaining order.
        buy.refreshLayout.autoLoadMore();
        until(() -> buy.orderAdapter.getItemCount() == 21);

        ((ChannelsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content)).viewPager.setCurrentItem(1);
        // The code-order page is looked up only after switching the pager to item 1, so that it
        // exists by then.
        CodeOrderFragment codes = page(activity, CodeOrderFragment.class);
        until(() -> codes.codeAdapter.getItemCount() == 2);
    }

    @Test
    public void licencesCopyAndLockACodeAndListTheUsedOnes() {
        String token = login("promoter");
        PromotionActivity activity = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        LicencesFragment licences = page(activity, LicencesFragment.class);
        until(() -> licences.adapter.getItemCount() == 3);
        RecyclerView list = list(licences);
        String code = text(list, 0, R.id.tv_code);
        // Clicking the state of the first code copies the code to the clipboard and locks the code
        // on the server.
        list.getChildAt(0).findViewById(R.id.tv_state).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        // The lock reaches the server asynchronously, so the test polls the account's licences
        // until the copied code has status "lock".
        until(() -> server.account(token).licences.stream().anyMatch(c -> code.equals(c.get("licenceCode").getAsString())
                && "lock".equals(c.get("status").getAsString())));
        // The list is laid out again so row 0 is rebound with the new state label.
        assertEquals("等待激活", text(list(licences), 0, R.id.tv_state));

        UsedCodeFragment used = page(activity, UsedCodeFragment.class);
        until(() -> used.adapter.getItemCount() == 1);
        RecyclerView usedList = list(used);
        assertEquals("Mia", text(usedList, 0, R.id.tv_nickname));
        // A long click on a used code's user row copies that user's phone number.
        usedList.getChildAt(0).findViewById(R.id.rl_user).performLongClick();
        assertEquals("+1 555 0101", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
