/*
 * Tests of GenerateActivity and the screens around it on the test backend, using ScreenTest
 * helpers to open started screens, reach list rows and wait. The first test unlocks an IP from the
 * SelectFigureActivity grid, first without credits, which leads to subscription, then with them,
 * which opens that IP's GenerateActivity. Later tests pick a voice and audition a text, write a
 * custom text that is saved with a draft and offered again from history, and create a video that
 * charges credits and is followed to the detail screen. The last test checks the toasts given when
 * the voice or the chosen text is missing. openAnna is the shared starting point for IP 101.
 */
package com.soltevik.bkgc.ui.generate;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.knkelly.suno.R;
import com.soltevik.bkgc.ui.diytxt.CustomTxtActivity;
import com.soltevik.bkgc.ui.music.MusicDetailActivity;
import com.soltevik.bkgc.ui.selectaudio.SelectAudioActivity;
import com.soltevik.bkgc.ui.selectfigure.SelectFigureActivity;
import com.soltevik.bkgc.widget.TopCropImageView;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.core.DeepLinkRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: the digital-human video, from the IP grid to the progress screen. */
public class DigitalHumanVideoTest extends ScreenTest {

    /** Anna (IP 101) as GenerateCallback opens her: female voices, daily texts, custom text allowed. */
    static GenerateActivity openAnna() {
        // Started on the application context with voice code "Female", text type "Daily" and
        // custom text allowed, as the grid's callback would.
        GenerateActivity.start(RuntimeEnvironment.getApplication(), 101L, "http://127.0.0.1/a.png", "http://127.0.0.1/b.png", "Female", "Daily", true);
        GenerateActivity screen = open(GenerateActivity.class);
        // Waits for the backend's answers for IP 101: voice 11 chosen by default and 20 texts
        // loaded into the list.
        until(() -> screen.voiceId == 11 && screen.textAdapter.getItemCount() == 20);
        return screen;
    }

    /**
     * Reads the text of the TextView with the given id inside a list row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theIpGridOfALinkUnlocksTheTappedIpForASubscriberAndOpensItsVideoScreen() {
        String token = login("figure-user");
        DeepLinkRouter.route(RuntimeEnvironment.getApplication(), Uri.parse("zmotion:///kt/selectFigure"));
        SelectFigureActivity grid = open(SelectFigureActivity.class);
        // A next page that fails leaves the page counter where it was, so the next try asks again.
        server.failNext("/ai-person/zm/ip/ipList", 500, "Server busy");
        // The page counter is moved forward by hand, as a caller does before asking for the next
        // page. The failing answer must then bring it back to 1.
        grid.page += 1;
        grid.loadFigures(false);
        until(() -> !grid.loading);
        assertEquals(1, grid.page);
        // An IP's cover is laid out before its image has arrived.
        new TopCropImageView(grid, null).layout(0, 0, 100, 100);

        // Row 1's cover opens the unlock dialog. Without credits, unlock starts
        // SubscriptionActivity and nothing is added to the account's unlocked IPs.
        row(grid, R.id.recyclerview, 1).findViewById(R.id.iv_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unlock).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        started(SubscriptionActivity.class);
        assertTrue(server.account(token).unlockedIps.isEmpty());

        server.grant(token, 10, true);
        forgetTheLastClickAndLetAudioPlay();
        row(grid, R.id.recyclerview, 1).findViewById(R.id.iv_cover).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unlock).performClick();
        // With credits, unlocking finishes the grid and opens the video screen for IP 102 with the
        // "Male" voice code.
        until(grid::isFinishing);
        GenerateActivity ben = open(GenerateActivity.class);
        assertEquals(102L, ben.digitalId);
        assertEquals("Male", ben.voiceCode);
        assertTrue(server.account(token).unlockedIps.contains(102L));
    }

    @Test
    public void aPickedVoiceIsUsedAndAListenedTextPlaysOnceTheAuditionIsReady() {
        login("voice-user");
        GenerateActivity screen = openAnna();
        // The audio row opens the voice picker. Tapping its row 1 finishes the picker and hands
        // voice 12 and its name back to the video screen.
        screen.findViewById(R.id.rl_audio).performClick();
        SelectAudioActivity picker = open(SelectAudioActivity.class);
        row(picker, R.id.recyclerview, 1).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(12L, screen.voiceId);
        assertEquals("Grace", screen.audioTypeText.getText().toString());

        long before = auditions();
        // The listen tap first marks row 0 as animating. Playing starts only once the audition is
        // ready, so the test runs the looper until playingPosition is 0.
        row(screen, R.id.recyclerview, 0).findViewById(R.id.tv_listen).performClick();
        assertEquals(0, screen.textAdapter.animatingPosition);
        runUntil(() -> screen.textAdapter.playingPosition == 0);
        assertEquals(before + 2, auditions());
        assertEquals("Stop", text(row(screen, R.id.recyclerview, 0), R.id.tv_listen));

        // Copy on row 1 puts that row's text on the system clipboard as the primary clip.
        row(screen, R.id.recyclerview, 1).findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = screen.getSystemService(ClipboardManager.class);
        assertEquals("Drink some water and take a short walk.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aWrittenTextIsUsedSavedWithTheDraftAndOfferedAgainFromTheHistory() {
        String token = login("text-user");
        GenerateActivity screen = openAnna();
        screen.findViewById(R.id.rl_edit_txt).performClick();
        CustomTxtActivity writer = open(CustomTxtActivity.class);
        writer.inputEdit.setText("My own words");
        // Entering the text finishes the writer and inserts the text at row 0 of the video screen,
        // already selected.
        writer.findViewById(R.id.tv_enter).performClick();
        assertTrue(writer.isFinishing());
        assertEquals("My own words", text(row(screen, R.id.recyclerview, 0), R.id.tv_text));
        assertEquals(0, screen.textAdapter.selectedPosition);

        // Back press offers a save dialog; confirming it saves a DRAFT task with the written text
        // and the IP id, then finishes the screen.
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        until(screen::isFinishing);
        JsonObject draft = server.videoTasks(token).get(0);
        assertEquals("DRAFT", draft.get("status").getAsString());
        assertEquals("My own words", draft.get("text").getAsString());
        assertEquals(101L, draft.get("ipId").getAsLong());

        // A fresh writer for the same IP lists the saved text in its history. Copying row 0 fills
        // the input field with it.
        writer = Robolectric.buildActivity(CustomTxtActivity.class, new Intent().putExtra("p_digital_id", 101L)).setup().get();
        row(writer, R.id.recyclerview, 0).findViewById(R.id.tv_copy).performClick();
        assertEquals("My own words", ((EditText) writer.findViewById(R.id.et_custom_txt)).getText().toString());
    }

    @Test
    public void aCreatedVideoSpendsItsCreditsAndTheProgressScreenFollowsItToTheEnd() {
        String token = login("video-create-user");
        // 100 credits are granted; after one video the account holds 90, so this video costs 10.
        server.grant(token, 100, true);
        GenerateActivity screen = openAnna();
        screen.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        until(screen::isFinishing);
        GeneratingActivity progress = open(GeneratingActivity.class);
        JsonObject task = server.videoTasks(token).get(0);
        assertEquals(task.get("id").getAsLong(), progress.taskId);
        assertEquals("Good morning! Today is a fresh start.", task.get("text").getAsString());
        assertEquals(90, server.account(token).coins);
        // The cancel button becomes visible once the first status answer has arrived. The looper
        // is then run through the generating state until the screen finishes and opens the music
        // detail.
        until(() -> progress.cancelText.getVisibility() == View.VISIBLE);
        runUntil(() -> progress.statusText.getText().toString().equals("Generating"));
        runUntil(progress::isFinishing);
        started(MusicDetailActivity.class);
        assertEquals("SUCCESS", task.get("status").getAsString());
    }

    @Test
    public void creatingWithoutAVoiceOrWithoutAChosenTextOnlyToasts() {
        String token = login("toast-user");
        // IP 302 opens with no background image and the "Child" and "Story" codes. Its 4 texts
        // load, but no voice is chosen, so creating only toasts.
        GenerateActivity.start(RuntimeEnvironment.getApplication(), 302L, "http://127.0.0.1/k.png", null, "Child", "Story", true);
        GenerateActivity kai = open(GenerateActivity.class);
        until(() -> kai.textAdapter.getItemCount() == 4);
        kai.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please choose a voice", ShadowToast.getTextOfLatestToast());

        GenerateActivity anna = openAnna();
        // Refresh reloads the text list to 2 entries, and submitting then toasts that a text must
        // be chosen, with no dialog shown.
        anna.findViewById(R.id.iv_refresh).performClick();
        until(() -> anna.textAdapter.getItemCount() == 2);
        pass(1);
        anna.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please choose or enter a text", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing earlier toasts makes sure the toast checked next comes from the back-press
        // save, which also refuses and creates no video task.
        ShadowToast.reset();
        anna.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        assertEquals("Please choose or enter a text", ShadowToast.getTextOfLatestToast());
        assertTrue(server.videoTasks(token).isEmpty());
    }
}
