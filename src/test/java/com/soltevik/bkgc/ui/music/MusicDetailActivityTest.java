/*
 * Drives MusicDetailActivity under Robolectric against the backend that BackendTest provides. It
 * checks that a finished song's video is downloaded to a hash-named cache file and plays, and that
 * a failed video download falls back to the audio. It also checks that save writes the file into
 * MediaStore and that share launches a send chooser. Each test logs in a fresh user, builds a song
 * with Songs.make and opens the screen through open. open waits until the local path has the
 * expected extension and the shared MusicPlayer singleton reports that it is playing.
 */
package com.soltevik.bkgc.ui.music;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.knkelly.suno.R;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import app.core.MusicPlayer;
import app.util.AppUtils;
import testsupport.BackendTest;
import testsupport.Songs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The music detail of a finished song (issue 8): download and play, the audio fallback, save, share. */
public class MusicDetailActivityTest extends BackendTest {

    @Before
    public void aDecoderThatTakesEveryFile() {
        // Robolectric's shadow player only prepares sources it has MediaInfo for. This provider
        // answers every source with a 3000 ms duration and no preparation delay, so whichever file
        // the screen settles on can start playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Waits for two things: the download result, through the file extension, and playback on the
     * singleton player. The assertions after open therefore never race the download or the start
     * of playback.
     */
    private ActivityController<MusicDetailActivity> open(SunoSyntheticBean bean, String extension) {
        ActivityController<MusicDetailActivity> screen = Robolectric.buildActivity(MusicDetailActivity.class,
                new Intent().putExtra("p_bean", bean)).setup();
        until(() -> screen.get().localPath.endsWith(extension) && MusicPlayer.InstanceHolder.INSTANCE.player.isPlaying());
        return screen;
    }

    /** Keeps what the next MediaStore insert is written with (Robolectric's MediaStore holds no files). */
    private static ByteArrayOutputStream gallery(MusicDetailActivity detail) {
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Robolectric pre-increments this counter on insert, so starting it at 0 makes the next
        // MediaStore insert return EXTERNAL_CONTENT_URI/1. That is the Uri whose stream is
        // registered on the next line, so the screen's writes land in the returned buffer.
        shadowOf(detail.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(detail.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        return written;
    }

    private SunoSyntheticBean finishedSong(String title) {
        // Each title gets its own login, so every test works on a separate account that was
        // granted before the song is built.
        server.grant(login(title + "-user"), 10, true);
        return Songs.make(title, true, 3);
    }

    @Test
    public void theVideoIsDownloadedIntoTheCacheAndPlaysUntilTheMusicIconOrLeavingStopsIt() {
        SunoSyntheticBean song = finishedSong("Dawn");
        ActivityController<MusicDetailActivity> screen = open(song, ".mp4");
        MusicDetailActivity detail = screen.get();
        // The expected cache file is cacheDir/DownloadVideo/ plus the MD5 hex of the video URL
        // plus ".mp4", so the same URL always maps to the same file name.
        File cached = new File(detail.getCacheDir(), "DownloadVideo/" + AppUtils.md5Hex(song.getGenVideoUrl()) + ".mp4");
        assertEquals(cached.getAbsolutePath(), detail.localPath);
        // A non-empty file with no ".downloading" sibling shows that the download finished rather
        // than stopping partway through a write.
        assertTrue(cached.length() > 0 && !new File(cached + ".downloading").exists());
        assertEquals("Sun\n rain\n Sky", detail.descView.getText().toString());
        // The music button is selected while the song plays. The first click pauses it at once.
        // The second click resumes it only later, which is why the resume is awaited with until.
        assertTrue(detail.musicButton.isSelected());
        detail.musicButton.performClick();
        assertFalse(MusicPlayer.InstanceHolder.INSTANCE.player.isPlaying());
        detail.musicButton.performClick();
        until(() -> MusicPlayer.InstanceHolder.INSTANCE.player.isPlaying());
        // Taking the screen through pause, stop and destroy must leave the shared player stopped,
        // since it outlives the activity.
        screen.pause().stop().destroy();
        assertFalse(MusicPlayer.InstanceHolder.INSTANCE.player.isPlaying());
    }

    @Test
    public void aVideoThatCannotBeDownloadedFallsBackToTheAudio() {
        SunoSyntheticBean song = finishedSong("Dusk");
        // Points the video at a file the server does not have, so the download fails and the
        // screen has to fall back.
        song.setGenVideoUrl(server.url() + "/files/gone.mp4");
        MusicDetailActivity detail = open(song, ".mp3").get();
        // The fallback follows the same naming rule as the video, using the MD5 hex of the audio
        // URL with ".mp3".
        assertEquals(AppUtils.md5Hex(song.getGenAudioUrl()) + ".mp3", new File(detail.localPath).getName());
    }

    @Test
    public void aSongWithoutGeneratedLyricsOpensWithAnEmptyText() {
        SunoSyntheticBean song = finishedSong("Mist");
        song.setGenLyrics(null);
        // Null lyrics show as an empty text, not the word "null".
        assertEquals("", open(song, ".mp4").get().descView.getText().toString());
    }

    @Test
    public void saveWritesTheVideoIntoTheGallery() {
        MusicDetailActivity detail = open(finishedSong("Noon"), ".mp4").get();
        ByteArrayOutputStream written = gallery(detail);
        detail.saveButton.performClick();
        assertEquals(detail.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        // The first recorded insert must go to the external video collection, with the cached
        // file's name as its display name.
        ShadowContentResolver.InsertStatement insert = shadowOf(detail.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(new File(detail.localPath).getName(), insert.getContentValues().getAsString(MediaStore.Video.Media.DISPLAY_NAME));
        // The store keeps the added and modified dates in seconds, the taken date in milliseconds.
        long taken = insert.getContentValues().getAsLong(MediaStore.Video.Media.DATE_TAKEN);
        assertEquals(taken / 1000, (long) insert.getContentValues().getAsLong(MediaStore.Video.Media.DATE_ADDED));
        assertEquals(taken / 1000, (long) insert.getContentValues().getAsLong(MediaStore.Video.Media.DATE_MODIFIED));
        // The byte count written to the registered stream equals the cached file's length, so the
        // whole video was copied.
        assertEquals(new File(detail.localPath).length(), written.size());
    }

    @Test
    public void shareOpensTheChooserWithTheVideoFile() {
        MusicDetailActivity detail = open(finishedSong("Night"), ".mp4").get();
        // The stream is registered because sharing also saves the video, which is why saved is
        // true at the end.
        gallery(detail);
        detail.shareButton.performClick();
        // The share click starts a chooser for result; the actual send intent sits inside it under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri ends with the cached file's name, so the same downloaded video is what
        // gets sent.
        assertTrue(stream.toString().endsWith(new File(detail.localPath).getName()));
        assertTrue(detail.saved);
    }
}
