/*
 * Runs the music IP screens end to end against the server. It covers picking an IP from tabs split
 * by gender, the unlock dialog that needs a subscription, the batches of video templates, and the
 * video page that downloads, plays and asks about a draft. Tests build activities with
 * Robolectric, poll with until for network results, and drive the main looper by hand for timed
 * work. Navigation is followed by popping the next started intent. Server state such as grants and
 * configs is shared between tests, and the config test restores its flag in a finally block.
 */
package app.figure;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.knkelly.suno.R;
import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean.PageDataBean.RecordsBean;
import com.soltevik.bkgc.ui.generate.SelectVideoActivity;
import com.soltevik.bkgc.ui.generate.VideoMusicGenerateActivity;
import com.soltevik.bkgc.ui.selectmusicfigure.MusicChannelFragment;
import com.soltevik.bkgc.ui.selectmusicfigure.MusicFeedFragment;
import com.soltevik.bkgc.ui.selectmusicfigure.SelectMusicFigureActivity;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;
import com.soltevik.bkgc.ui.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.util.AppUtils;
import config.ConfigRepository;
import testsupport.BackendTest;
import ui.dialog.TipDialog;
import xyz.doikki.videoplayer.player.VideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 13: music IPs by sex, the IP's video templates, download and play, the draft question. */
public class MusicIpVideoTest extends BackendTest {

    /**
     * Pops the next intent the application was asked to start. Each call consumes one, so two
     * calls read two separate starts.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Selects a tab of the channel fragment in fl_content and returns the fragment kept for that
     * position, so the caller can wait on its adapter.
     */
    static MusicFeedFragment tab(SelectMusicFigureActivity activity, int position) {
        MusicChannelFragment channel = (MusicChannelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        channel.tabLayout.getTabAt(position).select();
        return (MusicFeedFragment) channel.tabs.get(position).fragment;
    }

    /**
     * A RecyclerView binds holders only during layout, so it is measured and laid out at 480 by
     * 800 first. A position that does not fit that area has no holder, and
     * findViewHolderForAdapterPosition returns null.
     */
    static View row(View list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        recycler.measure(480, 800);
        recycler.layout(0, 0, 480, 800);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void squareLinkOpensTheIpTabsByGenderAndPickingAnIpOpensItsTemplates() {
        // The id x is rejected: the activity finishes at once and shows a toast, before any login.
        SelectMusicFigureActivity bad = Robolectric.buildActivity(SelectMusicFigureActivity.class, new Intent().putExtra("p_id", "x")).setup().get();
        assertTrue(bad.isFinishing());
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());

        String token = login("music-ip-user");
        // The square page's link, as the page calls the bridge: view.startUri("zmotion:///kt/musicFigure?...")
        WebActivity square = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", server.url() + "/square")).setup().get();
        // The link carries p_id as 12.0, and the templates later get p_d_id 12. This shows the id
        // is read as a number, not copied as text.
        square.webFragment.webView.dispatch("view.startUri", "zmotion:///kt/musicFigure?p_id=12.0&checkLogin=true");
        SelectMusicFigureActivity activity = Robolectric.buildActivity(SelectMusicFigureActivity.class, nextStarted()).setup().get();
        MusicFeedFragment female = tab(activity, 0);
        // For this id the female tab lists 4 IPs and the male tab 3. Each tab loads on its own, so
        // each count is awaited separately.
        until(() -> female.adapter.getItemCount() == 4);
        assertEquals("Lily", ((RecordsBean) female.adapter.items.get(0)).getTitle());
        MusicFeedFragment male = tab(activity, 1);
        until(() -> male.adapter.getItemCount() == 3);

        // Without VIP, unlocking the second male IP leads to the subscription page, and the server
        // records no unlock.
        row(male.getView(), 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unlock).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(SubscriptionActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(server.account(token).unlockedIps.isEmpty());

        // After VIP is granted, the main looper is advanced one second so work posted with a delay
        // has run before the second tap.
        server.grant(token, 0, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(male.getView(), 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_unlock).performClick();
        // A successful unlock finishes the picker and starts SelectVideoActivity. The picked IP
        // goes in as p_figure_id (212) and the link's id as p_d_id (12), and the server now lists
        // 212 as unlocked.
        until(() -> activity.isFinishing());
        Intent templates = nextStarted();
        assertEquals(SelectVideoActivity.class.getName(), templates.getComponent().getClassName());
        assertEquals(212L, templates.getLongExtra("p_figure_id", 0));
        assertEquals(12, templates.getIntExtra("p_d_id", 0));
        assertTrue(server.account(token).unlockedIps.contains(212L));
    }

    @Test
    public void uploadEntryTellsItIsComingSoonWhenUploadsAreShown() {
        // Sets enable to true for config 990003 on the server, then loads it through
        // ConfigRepository so the app holds the value before the activity is built. The finally
        // block sets it back to false for the other tests.
        server.setConfig("990003", JsonParser.parseString("[{\"enable\":true}]").getAsJsonArray());
        try {
            boolean[] loaded = {false};
            new ConfigRepository().fetchConfigs(() -> loaded[0] = true, "990003");
            until(() -> loaded[0]);
            SelectMusicFigureActivity activity = Robolectric.buildActivity(SelectMusicFigureActivity.class, new Intent().putExtra("p_id", "12")).setup().get();
            MusicFeedFragment female = tab(activity, 0);
            // With the flag on, the female tab shows 5 rows instead of 4. The first row is the
            // upload entry tapped next.
            until(() -> female.adapter.getItemCount() == 5);
            row(female.getView(), 0).performClick();
            // The dialog is shown through the main looper, so the looper is idled before the
            // latest dialog is read.
            shadowOf(Looper.getMainLooper()).idle();
            TipDialog tip = (TipDialog) ShadowDialog.getLatestDialog();
            assertEquals("温馨提示", tip.titleView.getText().toString());
        } finally {
            server.setConfig("990003", JsonParser.parseString("[{\"enable\":false}]").getAsJsonArray());
        }
    }

    @Test
    public void templatesComeInBatchesThatRefreshCyclesAndATapOpensTheVideo() {
        // The activity gets the id, the figure image URL and the figure id as extras, with no
        // login first.
        Intent intent = new Intent().putExtra("p_d_id", 12).putExtra("p_url", server.url() + "/files/img-m201.png").putExtra("p_figure_id", 201L);
        SelectVideoActivity activity = Robolectric.buildActivity(SelectVideoActivity.class, intent).setup().get();
        until(() -> activity.videoAdapter.getItemCount() == 4);
        // Each refresh tap shows the next batch: 4 templates, then 2, then 4 again. The batches
        // wrap around after the last one.
        activity.findViewById(R.id.ll_refresh).performClick();
        until(() -> activity.videoAdapter.getItemCount() == 2);
        activity.findViewById(R.id.ll_refresh).performClick();
        until(() -> activity.videoAdapter.getItemCount() == 4);

        // Tapping the first template's cover opens VideoMusicGenerateActivity with that template's
        // video URL. The figure id passes on as p_face_vid_id.
        row(activity.getWindow().getDecorView(), 0).findViewById(R.id.iv_cover).performClick();
        Intent video = nextStarted();
        assertEquals(VideoMusicGenerateActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(server.url() + "/files/vid-301.mp4", video.getStringExtra("p_vid_url"));
        assertEquals(201L, video.getLongExtra("p_face_vid_id", 0));
    }

    @Test
    public void videoDownloadsIntoTheCacheAndPlaysPausesReplaysAndCloseAsksAboutTheDraft() {
        // Every media source reports a 3000 ms duration. This is why four seconds of looper time
        // later reach playback completion.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        String url = server.url() + "/files/vid-302.mp4";
        Intent intent = new Intent().putExtra("p_dig_id", 12L).putExtra("p_face_vid_id", 201L).putExtra("p_model_vid_id", 302L)
                .putExtra("p_figure", server.url() + "/files/img-m201.png").putExtra("p_vid_url", url).putExtra("p_cover_url", server.url() + "/files/img-v302.png");
        VideoMusicGenerateActivity activity = Robolectric.buildActivity(VideoMusicGenerateActivity.class, intent).setup().get();
        until(() -> activity.isPlaying);
        // The download lands under DownloadVideo in the cache dir, named by the MD5 hex of the
        // URL, so the same URL always maps to the same file.
        File cached = new File(activity.getCacheDir(), "DownloadVideo/" + AppUtils.md5Hex(url) + ".mp4");
        assertEquals(cached.getAbsolutePath(), activity.localVideoPath);
        assertTrue(cached.length() > 0);

        // A tap on the playing video pauses it and shows the pause button. A tap on that button
        // resumes playback.
        activity.videoView.performClick();
        assertEquals(VideoView.STATE_PAUSED, activity.videoView.getCurrentPlayState());
        assertEquals(View.VISIBLE, activity.pauseButton.getVisibility());
        activity.pauseButton.performClick();
        // Idling 4 seconds runs past the 3 second duration, so the player completes. A further tap
        // on the button then restarts playback from the completed state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(VideoView.STATE_PLAYBACK_COMPLETED, activity.videoView.getCurrentPlayState());
        activity.pauseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(VideoView.STATE_PLAYING, activity.videoView.getCurrentPlayState());

        // Closing asks about a draft in a dialog. Its cancel button finishes the activity.
        activity.closeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog draft = ShadowDialog.getLatestDialog();
        assertEquals("是否保存草稿", ((TextView) draft.findViewById(R.id.tv_title)).getText().toString());
        draft.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
