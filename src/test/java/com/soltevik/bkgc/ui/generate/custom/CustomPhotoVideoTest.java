/*
 * Drives the custom photo video flow from end to end. It covers the detail screen opened through
 * the deep link router, its photo strip with album upload and edit-mode delete, and the voice and
 * text pickers that hand their values back. It also covers the audition and the generate step,
 * which creates a video task and opens the progress screen. Each test logs in its own user and
 * then checks both the visible screen and what the server recorded for that account. openFromLink
 * is the shared entry point, and it needs the remote config fetched before it routes.
 */
package com.soltevik.bkgc.ui.generate.custom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import androidx.recyclerview.widget.RecyclerView;

import com.knkelly.suno.R;
import com.soltevik.bkgc.entity.response.VoiceBean;
import com.soltevik.bkgc.ui.generate.GeneratingActivity;
import com.soltevik.bkgc.ui.generate.ScreenTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import app.core.DeepLinkRouter;
import app.core.MusicPlayer;
import config.ConfigRepository;
import event.EventBus;
import event.EventMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: the custom photo video, from the photo strip to the progress screen. */
public class CustomPhotoVideoTest extends ScreenTest {

    /** Opened as a link opens it, with the remote config that the splash screen fetched. */
    static CustomPhotoDetailActivity openFromLink() {
        // A one-element array lets the callback set a flag that the method can read; a plain local
        // variable could not be assigned from inside the lambda.
        boolean[] fetched = {false};
        new ConfigRepository().fetchAll(() -> fetched[0] = true);
        // Waits for the fetch to call back, so the screen opens with the config already in place,
        // as it would after the splash screen.
        until(() -> fetched[0]);
        DeepLinkRouter.route(RuntimeEnvironment.getApplication(), Uri.parse("zmotion:///kt/customPhoto"));
        // The router only starts an activity. open takes that intent and brings the screen up.
        return open(CustomPhotoDetailActivity.class);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theDefaultPhotosComeFirstAnAlbumPhotoIsAddedAndEditModeDeletes() throws Exception {
        String token = login("photo-user");
        CustomPhotoDetailActivity screen = openFromLink();
        // The three default photos arrive asynchronously, and the server also holds them as this
        // account's three custom entries.
        until(() -> screen.adapter.getItemCount() == 3);
        assertEquals(3, server.account(token).customIps.size());

        screen.findViewById(R.id.iv_image_add).performClick();
        // The add button shows a chooser dialog, and its first row starts the album picker for a
        // result.
        row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.recyclerview, 0).performClick();
        File photo = new File(screen.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a 40x30 PNG into the cache directory to serve as the album pick. It is
            // written before the result is delivered.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Delivers the file as the picker's result. The screen uploads it and the server gains a
        // fourth entry.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        until(() -> screen.adapter.getItemCount() == 4);
        // The newest entry is at index 0, and its stored url ends in .jpeg even though a PNG was
        // picked.
        assertTrue(server.account(token).customIps.get(0).get("url").getAsString().endsWith(".jpeg"));

        screen.findViewById(R.id.iv_image_edit).performClick();
        // In edit mode a tap on a row deletes that row, both on screen and on the server.
        row(screen, R.id.rv_image, 0).performClick();
        until(() -> screen.adapter.getItemCount() == 3);
        assertEquals(3, server.account(token).customIps.size());

        // Deletes the remaining three rows one at a time. expected is a fresh, effectively final
        // copy of left so the lambda can read it.
        for (int left = 2; left >= 0; left--) {
            int expected = left;
            // Lets a second pass between taps on the first row position, so the repeat-tap guard
            // does not drop the tap.
            pass(1);
            row(screen, R.id.rv_image, 0).performClick();
            until(() -> screen.adapter.getItemCount() == expected);
        }
        // Leaves edit mode before submitting, with no photo left to choose.
        screen.findViewById(R.id.iv_image_edit).performClick();
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please choose a photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVoicePickerPlaysASampleAndHandsBackThePickedVoice() {
        login("photo-voice-user");
        CustomPhotoDetailActivity screen = openFromLink();
        // Tapping the voice row starts the voice picker, which open then takes and builds.
        screen.findViewById(R.id.rl_audio).performClick();
        CustomSelectAudioActivity picker = open(CustomSelectAudioActivity.class);
        // Row 1 of the picker's list is the voice that the later checks expect: Grace, with id 12.
        View grace = row(picker, R.id.recyclerview, 1);
        grace.findViewById(R.id.iv_play).performClick();
        // Runs the tasks already posted, so the player finishes preparing with the zero delay set
        // in ScreenTest.
        pass(0);
        assertTrue(MusicPlayer.InstanceHolder.INSTANCE.player.isPlaying());
        // Tapping the row itself picks the voice. The picker finishes and the detail screen shows
        // the choice.
        grace.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(12L, screen.voiceId);
        assertEquals("Grace", text(screen, R.id.tv_audio_name));
    }

    @Test
    public void theTextPickerUsesAListedTextHandsItBackAndRefusesAnEmptyOne() {
        login("photo-text-user");
        CustomPhotoDetailActivity screen = openFromLink();
        screen.findViewById(R.id.rl_custom_txt).performClick();
        CustomTxtCloneActivity picker = open(CustomTxtCloneActivity.class);
        // The copy button on row 1 fills the edit box with that row's text.
        row(picker, R.id.recyclerview, 1).findViewById(R.id.tv_copy).performClick();
        assertEquals("Drink some water and take a short walk.", picker.textEdit.getText().toString());
        picker.findViewById(R.id.tv_enter).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("Drink some water and take a short walk.", screen.text);

        // Reopening the picker from the content view brings the current text in with it.
        screen.findViewById(R.id.tv_content).performClick();
        CustomTxtCloneActivity again = open(CustomTxtCloneActivity.class);
        assertEquals(screen.text, again.textEdit.getText().toString());
        again.textEdit.setText("");
        // Lets a second pass so the enter tap is not taken as a repeat of the earlier one.
        pass(1);
        again.findViewById(R.id.tv_enter).performClick();
        assertFalse(again.isFinishing());
        // An empty text keeps the picker open and shows the length hint as a toast.
        assertEquals("Enter up to 1000 characters", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAuditionPlaysTheTextsSpeechAndGenerateStartsTheVideoOnceAllIsChosen() {
        String token = login("photo-create-user");
        // Grants 100 credits with VIP. Generating costs 10 of them further down.
        server.grant(token, 100, true);
        CustomPhotoDetailActivity screen = openFromLink();
        // currentPhoto is set once the photo list has loaded. Without a photo, the submit would
        // stop at the photo toast instead.
        until(() -> screen.currentPhoto != null);
        screen.findViewById(R.id.tv_submit).performClick();
        // The submit checks fields in order: photo, then voice, then text.
        assertEquals("Please choose a voice", ShadowToast.getTextOfLatestToast());
        String sample = server.url() + "/files/voice-11.wav";
        // Hands the screen a voice through the event bus rather than through the picker screen.
        // The text is handed over the same way below.
        EventBus.getInstance().post(new EventMessage(4, new VoiceBean(11L, "Lily", sample, null, null, null, 1, 1, null, null, "tts")));
        pass(1);
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please enter the text", ShadowToast.getTextOfLatestToast());
        EventBus.getInstance().post(new EventMessage(8, "Hello from my photo"));

        // Taken before the tap, because the log already holds requests from earlier steps.
        long before = auditions();
        screen.findViewById(R.id.frame_bg).performClick();
        runUntil(() -> screen.playing);
        // The listen tap costs exactly two audition requests before playback starts, and the
        // screen keeps both the returned speech url and the voice sample url.
        assertEquals(before + 2, auditions());
        assertTrue(screen.ttsUrl.contains("/files/tts-"));
        assertEquals(sample, screen.audioUrl);
        assertEquals("Stop", text(screen, R.id.tv_listen));

        screen.findViewById(R.id.tv_submit).performClick();
        // The confirm dialog's enter button submits the video task, and the screen then finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_enter).performClick();
        until(screen::isFinishing);
        JsonObject task = server.videoTasks(token).get(0);
        // The progress screen is opened with the new task's id in p_id.
        assertEquals(task.get("id").getAsLong(), started(GeneratingActivity.class).getLongExtra("p_id", 0));
        assertEquals(screen.currentPhoto.getId().longValue(), task.get("ipId").getAsLong());
        assertTrue(task.get("customIp").getAsBoolean());
        assertEquals("Hello from my photo", task.get("text").getAsString());
        assertEquals("SUBMIT", task.get("status").getAsString());
        // 100 credits minus 10 for the video leaves 90.
        assertEquals(90, server.account(token).coins);
        // A freshly opened detail screen still shows Lily, so the chosen voice outlasts the screen
        // it was picked on.
        assertEquals("Lily", text(openFromLink(), R.id.tv_audio_name));
    }

    @Test
    public void withoutTheDefaultPhotosTheChooserStillOffersTheAlbum() throws Exception {
        login("photo-album-user");
        // Empty config under that key removes the default photos. The finally block restores it
        // from the data file so that later tests see the usual config.
        server.setConfig("990007", new JsonArray());
        try {
            DeepLinkRouter.route(RuntimeEnvironment.getApplication(), Uri.parse("zmotion:///kt/customPhoto"));
            CustomPhotoDetailActivity screen = open(CustomPhotoDetailActivity.class);
            // Counts config requests first, because the add tap fetches config again and the wait
            // below is on that count growing.
            int asked = Collections.frequency(server.requests(), "GET /ai-person/config/client/getConfigs");
            screen.findViewById(R.id.iv_image_add).performClick();
            until(() -> Collections.frequency(server.requests(), "GET /ai-person/config/client/getConfigs") > asked);
            pass(1);
            RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
            // With no default photos, the chooser grid has exactly one item.
            assertEquals(1, grid.getAdapter().getItemCount());
        } finally {
            try (Reader data = Files.newBufferedReader(Paths.get("stubs/data/server-data.json"))) {
                server.setConfig("990007", JsonParser.parseReader(data).getAsJsonObject().getAsJsonObject("configs").getAsJsonArray("990007"));
            }
        }
    }

    @Test
    public void generateWithoutAPhotoOnlyToasts() {
        login("photo-none-user");
        // Only the first custom photo list request fails, with 500. No photo is loaded and the
        // server's message shows as a toast.
        server.failNext("/ai-person/zm/ip/myCustomIpList", 500, "Server busy");
        CustomPhotoDetailActivity screen = openFromLink();
        until(() -> "Server busy".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("Please choose a photo", ShadowToast.getTextOfLatestToast());
    }
}
