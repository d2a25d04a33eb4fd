/*
 * Covers the app's start. SplashActivity must report the install, fetch the client config and open
 * HomeActivity. HomeActivity must keep its tabs and pager in step, and it must show UpdateDialog
 * when the server config holds an update entry. Install reports are read back from the server, and
 * config values are set there and reset in a finally block so later tests see the default.
 */
package com.soltevik.bkgc.ui.splash;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.soltevik.bkgc.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import event.EventBus;
import event.EventMessage;
import testsupport.BackendTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: Splash reports the install, fetches the config and opens Home with its three tabs. */
public class StartTest extends BackendTest {

    /**
     * Takes the first entry in each report's "datas" array and keeps those with cid 800001. It
     * returns their ct.i flags in the order the server received them.
     */
    private List<Boolean> installReports() {
        return server.reports().stream()
                .map(r -> r.getAsJsonArray("datas").get(0).getAsJsonObject())
                .filter(d -> d.get("cid").getAsInt() == 800001)
                .map(d -> d.getAsJsonObject("ct").get("i").getAsBoolean())
                .collect(Collectors.toList());
    }

    @Test
    public void splashFetchesTheConfigThenOpensHomeAndOnlyTheFirstStartIsAnInstall() {
        // The server is shared with earlier starts, so only reports added after this count belong
        // to this test.
        int before = installReports().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek does not consume the started intent, so the wait leaves it for
        // getNextStartedActivity on the next line.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/config/client/getConfigs")));

        // A second start must add one more report. Of the two new ones, the first must have the
        // flag true and the second false.
        Robolectric.buildActivity(SplashActivity.class).setup();
        until(() -> installReports().size() == before + 2);
        assertEquals(List.of(true, false), installReports().subList(before, before + 2));
    }

    @Test
    public void homeShowsThreeTabsKeptInStepWithThePages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(3, home.tabLayout.getTabCount());
        home.tabLayout.getTabAt(2).select();
        // Idling a second on the main looper lets the tab selection reach the pager before the
        // current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, home.viewPager.getCurrentItem());

        // Posting message 18 must bring the pager and the tab selection back to position 0
        // together.
        EventBus.getInstance().post(new EventMessage(18, null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, home.viewPager.getCurrentItem());
        assertEquals(0, home.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void theAutoUpdateConfigShowsTheUpdateDialog() {
        com.google.gson.JsonArray update = new com.google.gson.JsonArray();
        JsonObject entry = new JsonObject();
        entry.addProperty("force", false);
        entry.addProperty("title", "Version 2");
        entry.addProperty("text", "Better songs");
        update.add(entry);
        // Sets a one-entry, non-forced update array under this config key. The finally block
        // resets it to null so the dialog does not appear in other tests.
        server.setConfig("202401004", update);
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof dialog.UpdateDialog);
            assertNotNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
        } finally {
            server.setConfig("202401004", null);
        }
    }
}
