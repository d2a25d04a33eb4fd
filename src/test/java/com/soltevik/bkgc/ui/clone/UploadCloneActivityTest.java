/*
 * Drives UploadCloneActivity on the test backend through its pager pages. videoStep logs in, picks
 * a video through the upload dialog and taps next, then waits until the activity holds a task id
 * and shows page 1, and returns the server's record of that task. The tests then check the
 * uploaded video and its player, a recorded voice through RecordActivity and its permission, a
 * picked voice without a subscription, and opening with an existing task id. The fields screen,
 * activity and token are set by videoStep, or directly in the last test, before the helpers read
 * them.
 */
package com.soltevik.bkgc.ui.clone;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.knkelly.suno.R;
import com.soltevik.bkgc.ui.clone.video.UploadVideoFragment;
import com.soltevik.bkgc.ui.clone.voice.UploadVoiceFragment;
import com.soltevik.bkgc.ui.record.RecordActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.soltevik.bkgc.util.permission.PermissionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;

import testsupport.BackendTest;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clone flow as Mine opens it: the video step, the voice step (recorded or picked) and the success page. */
public class UploadCloneActivityTest extends BackendTest {
    ActivityController<UploadCloneActivity> screen;
    UploadCloneActivity activity;
    String token;

    <T extends Fragment> T page(Class<T> type) {
        // Searches only the activity's top-level fragments and returns the first of the type. It
        // throws an AssertionError naming the type if that page is not attached yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    void tap(Fragment page, int id) {
        // Throws if the page has no view yet. The idle that follows runs the work the click posted
        // before the caller asserts.
        page.getView().findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Answers the intent the screen sent last (picker or recorder) with this Uri. */
    void answer(Uri uri) {
        // Consumes the last started intent, so each answer must follow exactly one start.
        // receiveResult delivers onActivityResult for that intent's request with RESULT_OK and the
        // Uri as data.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    Uri file(String name, byte[] bytes) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return Uri.fromFile(f);
    }

    /** Logs in, opens the clone screen, picks a video and taps next. */
    JsonObject videoStep(String user) throws Exception {
        token = login(user);
        screen = Robolectric.buildActivity(UploadCloneActivity.class, new Intent()).setup();
        activity = screen.get();
        UploadVideoFragment video = page(UploadVideoFragment.class);
        tap(video, R.id.tv_upload);
        // The dialog's pick option starts the picker intent that answer replies to next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pick).performClick();
        // Eight bytes, so the download check in the first test can compare the uploaded length
        // with what was written.
        answer(file("face.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'}));
        assertEquals(View.VISIBLE, video.showSlot.getVisibility());
        tap(video, R.id.tv_next_step);
        // Both conditions are needed. The task id arrives from the server, and page 1 is the voice
        // page the later tests use.
        until(() -> activity.taskId != null && activity.viewPager.getCurrentItem() == 1);
        return server.cloneTask(activity.taskId);
    }

    @Test
    public void theVideoStepUploadsThePickedVideoIntoANewCloneTask() throws Exception {
        JsonObject task = videoStep("clone-video");
        assertEquals("INIT", task.get("taskStatus").getAsString());
        // Fetches the stored video with a plain OkHttp client, outside the app. A body of 8 bytes
        // shows the upload kept the picked file's length.
        okhttp3.Response video = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(task.get("videoUrl").getAsString()).build()).execute();
        assertEquals(8, video.body().bytes().length);

        // The picked video plays on its page, and its player is released when the screen goes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        UploadVideoFragment page = page(UploadVideoFragment.class);
        tap(page, R.id.iv_play);
        until(() -> page.videoView.getCurrentPlayState() == VideoView.STATE_PLAYING);
        // Runs the remaining lifecycle to destroy. The idle state asserted next shows the page
        // released its player on the way.
        screen.pause().stop().destroy();
        assertEquals(VideoView.STATE_IDLE, page.videoView.getCurrentPlayState());
    }

    @Test
    public void aRecordedVoiceIsSubmittedWithTheTaskAndNextShowsSuccess() throws Exception {
        videoStep("clone-voice");
        // Credits are granted only after the task exists; the voice submission then charges them,
        // which the coin check compares.
        server.grant(token, 30, true);
        UploadVoiceFragment voice = page(UploadVoiceFragment.class);
        tap(voice, R.id.iv_record);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), sent.getComponent().getClassName());
        // Built from the intent the voice page sent, so the recorder reads the same extras its
        // real caller gives.
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, sent).setup().get();
        // A permission request the user cancels answers with no results: nothing is recorded.
        record.findViewById(R.id.tv_record).performClick();
        // Lets the permission request commit its PermissionFragment, so the lookup by tag finds
        // it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((PermissionFragment) record.getSupportFragmentManager().findFragmentByTag("PermissionFragment"))
                .onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO}, new int[0]);
        assertFalse(record.recording);
        // With the permission already granted on the application, the next tap records without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        record.findViewById(R.id.tv_record).performClick();
        until(() -> record.file.length() > 44);
        // The third tap stops recording and sets the recorder's result. That result is handed back
        // by hand, because the two activities were built separately.
        record.findViewById(R.id.tv_record).performClick();
        shadowOf(activity).receiveResult(sent, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());

        // The clone slot appears only after the voice has been submitted with the task.
        until(() -> voice.cloneSlot.getVisibility() == View.VISIBLE);
        JsonObject task = server.cloneTask(activity.taskId);
        assertEquals("SUBMIT", task.get("taskStatus").getAsString());
        assertTrue(task.get("voiceUrl").getAsString().endsWith(".wav"));
        assertTrue(task.has("voiceTaskId"));
        assertEquals(30 - task.get("consumedCreditCount").getAsInt(), server.account(token).coins);
        // The voice is named from the account's id, so the expected text is built from the
        // server's account record.
        assertEquals("User" + server.account(token).id + " voice", ((TextView) voice.getView().findViewById(R.id.tv_voice_name)).getText().toString());
        tap(voice, R.id.tv_next);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("克隆成功", activity.cloneProcessTopView.process3Text.getText().toString());
    }

    @Test
    public void withoutSubscriptionAPickedVoiceOpensTheSubscriptionAndTheTaskWaits() throws Exception {
        videoStep("clone-unpaid");
        UploadVoiceFragment voice = page(UploadVoiceFragment.class);
        // No credits were granted in this test, so the picked voice leads to the subscription
        // screen instead of a submission.
        tap(voice, R.id.tv_upload);
        answer(file("voice.wav", new byte[]{'R', 'I', 'F', 'F', 1, 2, 3}));
        // The subscription screen is started through the application context, so the start is read
        // from the application's shadow rather than the activity's.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("INIT", server.cloneTask(activity.taskId).get("taskStatus").getAsString());
        assertEquals(View.VISIBLE, voice.recordSlot.getVisibility());
    }

    @Test
    public void anExistingTaskOpensTheVoicePageWithTheCloneSlot() {
        // An existing task id is given without a login, and the screen opens directly on page 1
        // with the clone slot shown and the record slot hidden.
        activity = Robolectric.buildActivity(UploadCloneActivity.class, new Intent().putExtra("p_taskid", 77L)).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("克隆中", activity.cloneProcessTopView.process3Text.getText().toString());
        UploadVoiceFragment voice = page(UploadVoiceFragment.class);
        assertEquals(View.VISIBLE, voice.cloneSlot.getVisibility());
        assertEquals(View.GONE, voice.recordSlot.getVisibility());
    }
}
