/*
 * Receives play-state changes from the activity's BaseVideoView and mirrors them into the screen's
 * overlays and flags. VideoMusicClickListener reads those flags to choose between start() and
 * replay(true).
 */
package app.generate.ui;

import android.view.View;

import com.soltevik.bkgc.ui.generate.VideoMusicGenerateActivity;

import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Keeps pauseButton, coverImage, isPlaying and playbackCompleted in step with the player's play state.
 */
public class VideoStateListener implements BaseVideoView.OnStateChangeListener {
    public final VideoMusicGenerateActivity activity;

    public VideoStateListener(VideoMusicGenerateActivity videoMusicGenerateActivity) {
        activity = videoMusicGenerateActivity;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Each state is tested by its own if, and only one can match a single value.
        if (playState == BaseVideoView.STATE_IDLE) {
            activity.pauseButton.setVisibility(View.VISIBLE);
            activity.isPlaying = false;
        }
        // Completion also shows the pause button, but coverImage is left as it is.
        if (playState == BaseVideoView.STATE_PLAYBACK_COMPLETED) {
            activity.pauseButton.setVisibility(View.VISIBLE);
            activity.isPlaying = false;
            activity.playbackCompleted = true;
        }
        // An error only pauses the view. It shows no pause button and leaves isPlaying and
        // playbackCompleted unchanged.
        if (playState == BaseVideoView.STATE_ERROR) {
            activity.videoView.pause();
        }
        if (playState == BaseVideoView.STATE_PAUSED) {
            activity.pauseButton.setVisibility(View.VISIBLE);
            activity.isPlaying = false;
        }
        if (playState == BaseVideoView.STATE_PLAYING) {
            // State 3 hides both overlays and clears playbackCompleted, so the next play click resumes
            // with start().
            activity.pauseButton.setVisibility(View.GONE);
            activity.coverImage.setVisibility(View.GONE);
            activity.isPlaying = true;
            activity.playbackCompleted = false;
        }
    }

}
