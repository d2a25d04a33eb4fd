/*
 * Tests the Creations tab. Songs made through Songs.make are listed on the works or the drafts
 * page, and a tap opens music detail, the progress screen, the Home form or a failure tip,
 * depending on the song's status. openList builds Home, selects tab 2 and then the page inside
 * WorkChannelFragment, and waits for the adapter count and for laid-out rows. tapRow finds a row
 * by its title among the visible children. The last test pages with load more and pull to refresh,
 * letting the clock run until the header or footer closes.
 */
package com.soltevik.bkgc.ui.home.work;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.ui.generate.GeneratingActivity;
import com.soltevik.bkgc.ui.home.HomeActivity;
import com.soltevik.bkgc.ui.home.home.HomeFragment;
import com.soltevik.bkgc.ui.music.MusicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.api.ApiService;
import app.network.ApiClient;
import testsupport.BackendTest;
import testsupport.Songs;
import ui.dialog.TipDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Creations tab (issue 9): the account's songs, paged, and where a tap on each goes by its status. */
public class MyWorkFragmentTest extends BackendTest {
    /**
     * Kept so that startedBy and the drafts test read intents and tabs from the same Home.
     */
    private HomeActivity home;

    /** Opens the Creations tab of Home at its works (0) or drafts (1) list once it shows count rows. */
    private MyWorkFragment openList(int page, int count) {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabLayout.getTabAt(2).select();
        WorkChannelFragment channel = (WorkChannelFragment) home.tabs.get(2).fragment;
        // The channel's tab layout exists only once its view has been created.
        until(() -> channel.tabLayout != null);
        channel.tabLayout.getTabAt(page).select();
        MyWorkFragment list = (MyWorkFragment) channel.tabs.get(page).fragment;
        // Also waits for laid-out children, because rowOf searches only the visible ones.
        until(() -> list.adapter != null && list.adapter.getItemCount() == count && list.recyclerView.getChildCount() > 0);
        return list;
    }

    private static void tapRow(MyWorkFragment list, String title) {
        View[] row = new View[1];
        until(() -> (row[0] = rowOf(list, title)) != null);
        row[0].performClick();
        // Idles so the work posted by the tap, such as a started screen or a tab switch, has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View rowOf(MyWorkFragment list, String title) {
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            View row = list.recyclerView.getChildAt(i);
            // contentEquals compares the title with the CharSequence directly, without turning it
            // into a String.
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) return row;
        }
        // Null while the title is not yet on screen, so tapRow keeps waiting.
        return null;
    }

    private String startedBy(MyWorkFragment list, String title) {
        tapRow(list, title);
        Intent next = shadowOf(home).getNextStartedActivity();
        // Joins the class name and the p_id or p_bean extra, so a single string comparison checks
        // both.
        return next.getComponent().getClassName() + " " + next.getExtras().get(next.hasExtra("p_id") ? "p_id" : "p_bean");
    }

    @Test
    public void aFinishedSongOpensItsMusicDetail() {
        server.grant(login("works-success"), 10, true);
        // Made after login, so the song belongs to this account.
        SunoSyntheticBean done = Songs.make("Done", true, 3);
        tapRow(openList(0, 1), "Done");
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MusicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The bean travels serialized in p_bean, and matching video urls show it is the same song.
        assertEquals(done.getGenVideoUrl(), ((SunoSyntheticBean) next.getSerializableExtra("p_bean")).getGenVideoUrl());
    }

    @Test
    public void aQueuedOrGeneratingSongOpensItsProgress() {
        server.grant(login("works-running"), 20, true);
        long queued = Songs.make("Queued", true, 0).getId();
        long busy = Songs.make("Busy", true, 1).getId();
        MyWorkFragment list = openList(0, 2);
        assertEquals(GeneratingActivity.class.getName() + " " + queued, startedBy(list, "Queued"));
        assertEquals(GeneratingActivity.class.getName() + " " + busy, startedBy(list, "Busy"));
    }

    @Test
    public void aDraftOrACancelledSongRefillsTheHomeForm() {
        server.grant(login("works-drafts"), 10, true);
        long idea = Songs.make("Idea", false, 0).getId();
        long dropped = Songs.make("Dropped", true, 0).getId();
        // Cancelling the submitted song puts it on the drafts page next to the one that was never
        // submitted.
        ApiClient.getInstance().create(ApiService.class).cancelTask(dropped).blockingFirst();
        MyWorkFragment drafts = openList(1, 2);
        HomeFragment form = (HomeFragment) home.tabs.get(0).fragment;
        for (String title : new String[]{"Idea", "Dropped"}) {
            // Goes back to the Creations tab before each tap, because the previous tap switched
            // Home to the form.
            home.tabLayout.getTabAt(2).select();
            tapRow(drafts, title);
            // The tap switches Home to tab 0 with the song's title and draftId filled in.
            assertEquals(0, home.viewPager.getCurrentItem());
            assertEquals(title, form.binding.etTittle.getText().toString());
            assertEquals(title.equals("Idea") ? idea : dropped, (long) form.draftId);
        }
    }

    @Test
    public void aFailedSongShowsWhyItFailed() {
        server.grant(login("works-failed"), 10, true);
        // The song fails with this message, which becomes the tip's content.
        server.failTask(Songs.make("Broken", true, 1).getId(), "The lyrics could not be sung");
        tapRow(openList(0, 1), "Broken");
        TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals("The lyrics could not be sung", tip.contentView.getText().toString());
        // The tip's title comes from a fixed string resource, not from the message.
        assertEquals(tip.getContext().getString(R.string.reason_1003), tip.titleView.getText().toString());
    }

    @Test
    public void theListIsPagedByLoadMoreAndReloadedByPullToRefresh() {
        login("works-many");
        // Makes 25 drafts, of which the first page shows PAGE_SIZE.
        for (int i = 0; i < 25; i++) Songs.make("Idea " + i, false, 0);
        MyWorkFragment drafts = openList(1, MyWorkFragment.PAGE_SIZE);
        // autoLoadMore returns true when it starts loading.
        assertTrue(drafts.refreshLayout.autoLoadMore());
        closedWith(drafts, 25);
        // page is 3 after the second load and goes back to 2 once the refresh reloads only the
        // first page.
        assertEquals(3, drafts.page);
        assertTrue(drafts.refreshLayout.autoRefresh());
        closedWith(drafts, MyWorkFragment.PAGE_SIZE);
        assertEquals(2, drafts.page);
    }

    /** Lets the app's clock run until the list shows count rows and its header or footer has closed (it closes after a delay, and only a closed one takes the next pull). */
    private static void closedWith(MyWorkFragment list, int count) {
        // Both conditions are needed, because the count can already be right while the header or
        // footer is still closing.
        untilOnTheClock(() -> list.adapter.getItemCount() == count && list.refreshLayout.getState() == RefreshState.None);
    }
}
