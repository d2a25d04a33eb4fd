/*
 * Drives three controls on the video music screen through one class. Action 0 asks to save a
 * draft. Action 1 starts or replays the video and hides the pause button and cover. Any other
 * action pauses the video and shows the pause button. It writes the same isPlaying flag that
 * VideoStateListener keeps in step with the player.
 */
package app.generate.ui;

import android.view.View;

import com.soltevik.bkgc.ui.generate.VideoMusicGenerateActivity;

public final class VideoMusicClickListener implements View.OnClickListener {
    public final int action;
    public final VideoMusicGenerateActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                VideoMusicGenerateActivity videoMusicGenerateActivity_1 = activity;
                videoMusicGenerateActivity_1.confirmSaveDraft();
                return;
            }
            case 1: {
                VideoMusicGenerateActivity videoMusicGenerateActivity = activity;
                // VideoStateListener sets playbackCompleted on play state 5 and clears it on state 3.
                // While it is set, replay(true) is used instead of start().
                if (videoMusicGenerateActivity.playbackCompleted) {
                    videoMusicGenerateActivity.videoView.replay(true);
                } else {
                    videoMusicGenerateActivity.videoView.start();
                }
                // isPlaying and the overlays change at once, before the player reports that it is
                // playing.
                videoMusicGenerateActivity.pauseButton.setVisibility(View.GONE);
                videoMusicGenerateActivity.coverImage.setVisibility(View.GONE);
                videoMusicGenerateActivity.isPlaying = true;
                return;
            }
        }

        VideoMusicGenerateActivity videoMusicGenerateActivity_2 = activity;
        // Pausing leaves coverImage and playbackCompleted as they are.
        videoMusicGenerateActivity_2.videoView.pause();
        videoMusicGenerateActivity_2.pauseButton.setVisibility(View.VISIBLE);
        videoMusicGenerateActivity_2.isPlaying = false;

    }

    public VideoMusicClickListener(VideoMusicGenerateActivity targetActivity, int type) {
        this.action = type;
        this.activity = targetActivity;
    }

}
