/*
 * Tests the song progress screen against the test backend. open starts GeneratingActivity with the
 * task id and waits until the cancel button is shown. The looper clock is then advanced 10 s at a
 * time to drive each poll, following the song to the music detail screen. The second test confirms
 * a cancel in the ConfirmDialog and checks the server status, the toast and that no screen
 * follows.
 */
package com.soltevik.bkgc.ui.generate;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.knkelly.suno.R;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.ui.music.MusicDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import testsupport.BackendTest;
import testsupport.Songs;
import ui.dialog.ConfirmDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The progress screen of a song (issue 7): polling every 10 s to the music detail, and cancel. */
public class GeneratingActivityTest extends BackendTest {

    private GeneratingActivity open(long id) {
        // The screen reads the song task id from the "p_id" extra.
        Intent intent = new Intent().putExtra("p_id", id);
        GeneratingActivity screen = Robolectric.buildActivity(GeneratingActivity.class, intent).setup().get();
        // The cancel button turning visible marks the first status answer as shown, so the tests
        // start from the queued state.
        until(() -> screen.cancelText.getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void pollingGoesFromQueuedThroughGeneratingToTheMusicDetail() {
        server.grant(login("progress-user"), 10, true);
        SunoSyntheticBean song = Songs.make("Ocean", true, 0);
        GeneratingActivity screen = open(song.getId());
        assertEquals(screen.getString(R.string.queuing), screen.statusText.getText().toString());
        // Moving the clock 10 s makes the next poll due. The wait that follows lets its answer
        // arrive and hide the cancel button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        until(() -> screen.cancelText.getVisibility() == View.GONE);
        assertEquals(screen.getString(R.string.generating_tips), screen.statusText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        until(screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MusicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The finished task is passed to the detail screen as a Serializable extra under "p_bean".
        SunoSyntheticBean done = (SunoSyntheticBean) next.getSerializableExtra("p_bean");
        assertEquals("SUCCESS", done.getStatus());
        assertTrue(done.getGenVideoUrl().endsWith("/files/task-" + song.getId() + ".mp4"));
    }

    @Test
    public void cancellingAQueuedSongCancelsItOnTheServer() {
        server.grant(login("cancel-user"), 10, true);
        SunoSyntheticBean song = Songs.make("Storm", true, 0);
        GeneratingActivity screen = open(song.getId());
        screen.cancelText.performClick();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.enterView.performClick();
        until(screen::isFinishing);
        assertEquals("CANCEL", server.sunoTask(song.getId()).get("status").getAsString());
        assertEquals(screen.getString(R.string.canncel_save_cache), ShadowToast.getTextOfLatestToast());
        // Null means the cancelled song opened no further screen after finishing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
