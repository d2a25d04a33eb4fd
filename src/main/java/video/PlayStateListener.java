/*
 * Mirrors the player's play state into the detail screen: it shows or hides the play icon and
 * completion view and keeps the activity's isPlaying and isCompleted flags, which the click
 * handlers read to choose between starting, replaying and pausing. Idle, paused and completed show
 * the icon; playing hides both views.
 */
package video;

import android.view.View;

import com.soltevik.bkgc.ui.video.VideoDetailActivity;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * <p>描述：（播放器监听器）</p>
 */
public class PlayStateListener implements BaseVideoView.OnStateChangeListener {

    public final VideoDetailActivity activity;

    public PlayStateListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Player-state changes are ignored; only play-state changes update the screen.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        if (playState == BaseVideoView.STATE_IDLE) {
            this.activity.playIcon.setVisibility(View.VISIBLE);
            this.activity.isPlaying = false;
        }
        // Completion sets isCompleted, so the next play tap replays instead of resuming.
        if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            this.activity.playIcon.setVisibility(View.VISIBLE);
            this.activity.completeView.setVisibility(View.VISIBLE);
            this.activity.isPlaying = false;
            this.activity.isCompleted = true;
        }
        // An error only pauses the video and leaves the icon and flags as they were.
        if (playState == BaseVideoView.STATE_ERROR) {
            this.activity.videoView.pause();
        }
        if (playState == BaseVideoView.STATE_PAUSED) {
            this.activity.playIcon.setVisibility(View.VISIBLE);
            this.activity.isPlaying = false;
        }
        // Playing clears isCompleted and hides both overlays, so a later play tap resumes
        // normally.
        if (playState == BaseVideoView.STATE_PLAYING) {
            this.activity.playIcon.setVisibility(View.GONE);
            this.activity.completeView.setVisibility(View.GONE);
            this.activity.isPlaying = true;
            this.activity.isCompleted = false;
        }
    }
}
