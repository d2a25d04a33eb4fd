/*
 * Tests the Home tab's song form inside a real HomeActivity: filling in lyrics, style and title,
 * asking for AI lyrics, and where the create button leads by VIP state and credits. openHome
 * builds the activity and takes the fragment of its first tab. tap clears the click guard before
 * each click, so repeated taps on the same view all register. Between taps the tests change server
 * state through grant and direct coin edits, and started takes the next activity intent from the
 * fragment's host.
 */
package com.soltevik.bkgc.ui.home.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.knkelly.suno.R;
import com.soltevik.bkgc.ui.generate.GeneratingActivity;
import com.soltevik.bkgc.ui.home.HomeActivity;
import com.soltevik.bkgc.ui.wallet.BuyActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.util2.ClickGuard;
import testsupport.BackendTest;
import ui.dialog.ConfirmDialog;
import ui.dialog.GenerateCreditDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab's song form (issue 7): AI lyrics and creating a song with credits. */
public class HomeFragmentTest extends BackendTest {

    private HomeFragment openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab 0 holds the song form.
        return (HomeFragment) home.tabs.get(0).fragment;
    }

    /** A tap a while after the last one (the app drops a second tap on a view within 800 ms). */
    private static void tap(View view) {
        // Without this, back-to-back taps on tvCreate would fall inside the guard's window and be
        // dropped.
        ClickGuard.isRepeatedClick(View.NO_ID, 0);
        view.performClick();
    }

    private static String started(HomeFragment home) {
        Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
        // Returns null instead of failing when nothing was started, so callers can poll it with
        // until.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aiLyricsAreMadeFromThePromptStyleAndTitleAndFillTheLyricsBox() {
        login("lyrics-user");
        HomeFragment home = openHome();
        // The AI lyrics button stays hidden until the lyrics box has text.
        assertEquals(View.GONE, home.binding.frameBg.getVisibility());
        home.binding.etLyrics.setText("rain over Paris");
        assertEquals(View.VISIBLE, home.binding.frameBg.getVisibility());
        home.binding.etStyle.setText("jazz");
        home.binding.etTittle.setText("Blue Moon");
        // Counts lyric queries before the tap, since the log also holds earlier requests.
        long polled = server.requests().stream().filter(r -> r.endsWith("queryLyrics")).count();
        tap(home.binding.frameBg);
        // isLoading turns on at the tap itself, before any answer arrives.
        assertTrue(home.isLoading);
        until(() -> {
            // Each round moves the fake clock forward a second, so the delayed polls run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !home.isLoading;
        });
        // Exactly two queries are made, so the lyrics come back on the second one.
        assertEquals(polled + 2, server.requests().stream().filter(r -> r.endsWith("queryLyrics")).count());
        // The server builds the lyrics from the prompt, the title and the style together.
        assertTrue(home.binding.etLyrics.getText().toString().contains("rain over Paris: we sing of Blue Moon, in a jazz way"));
    }

    @Test
    public void aVipWithCreditsCreatesTheSongAtTheConfiguredPriceAndOpensItsProgress() {
        String token = login("create-user");
        // 25 credits with VIP, against a configured price of 10.
        server.grant(token, 25, true);
        HomeFragment home = openHome();
        // Waits for the price to load, so the dialog shows 10.
        until(() -> home.credit == 10);
        home.binding.etLyrics.setText("la la la");
        home.binding.etStyle.setText("pop");
        home.binding.etTittle.setText("Sunny");
        tap(home.binding.tvCreate);
        until(() -> ShadowDialog.getLatestDialog() instanceof GenerateCreditDialog);
        GenerateCreditDialog dialog = (GenerateCreditDialog) ShadowDialog.getLatestDialog();
        // Idles the looper so the dialog's text is filled in before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.contentView.getText().toString().contains("10"));
        tap(dialog.enterView);
        // 25 credits minus the price of 10.
        until(() -> server.account(token).coins == 15);
        String[] next = new String[1];
        until(() -> (next[0] = started(home)) != null);
        assertEquals(GeneratingActivity.class.getName(), next[0]);
        // The form is cleared after a successful create.
        assertEquals("", home.binding.etLyrics.getText().toString());
    }

    @Test
    public void createSendsEachAccountWhereItsVipStateAndCreditsSay() {
        String token = login("branch-user");
        HomeFragment home = openHome();
        // neither VIP nor credits: the subscription screen
        tap(home.binding.tvCreate);
        String[] next = new String[1];
        until(() -> (next[0] = started(home)) != null);
        assertEquals(SubscriptionActivity.class.getName(), next[0]);
        // credits but no VIP: asked to subscribe first
        server.grant(token, 30, false);
        tap(home.binding.tvCreate);
        until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        // Dismisses the subscribe prompt, so the next check for the latest dialog sees a new one.
        ShadowDialog.getLatestDialog().dismiss();
        // VIP with credits: each empty field has its toast
        server.grant(token, 0, true);
        tap(home.binding.tvCreate);
        until(() -> home.getString(R.string.lyrics_null).equals(ShadowToast.getTextOfLatestToast()));
        home.binding.etLyrics.setText("words");
        home.binding.etStyle.setText("rock");
        tap(home.binding.tvCreate);
        // With lyrics and style filled in, the title is the field still missing.
        until(() -> home.getString(R.string.tittle_null).equals(ShadowToast.getTextOfLatestToast()));
        // VIP with fewer credits than the price: the server refuses the start (22), the song stays a draft
        home.binding.etTittle.setText("Short");
        // Sets the coins on the account directly, below the price of 10.
        server.account(token).coins = 5;
        tap(home.binding.tvCreate);
        until(() -> ShadowDialog.getLatestDialog() instanceof GenerateCreditDialog);
        tap(((GenerateCreditDialog) ShadowDialog.getLatestDialog()).enterView);
        until(() -> (next[0] = started(home)) != null);
        assertEquals(BuyActivity.class.getName(), next[0]);
        assertEquals("DRAFT", server.songs(token).get(0).get("status").getAsString());
        // VIP whose credits ran out: the credit shop at once
        server.account(token).coins = 0;
        tap(home.binding.tvCreate);
        until(() -> (next[0] = started(home)) != null);
        assertEquals(BuyActivity.class.getName(), next[0]);
    }
}
