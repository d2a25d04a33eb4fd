/*
 * Keeps the fragment's play icon and cover image in step with the video player's play state, and
 * ignores player-state changes.
 */
package app.clone.ui;

import android.view.View;

import com.soltevik.bkgc.ui.clone.video.UploadVideoFragment;

import xyz.doikki.videoplayer.player.BaseVideoView;

public class VideoStateListener implements BaseVideoView.OnStateChangeListener {
    public final UploadVideoFragment fragment;

    public VideoStateListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The icon is only ever shown here and never hidden. Hiding is left to StartPlayListener,
        // so any other state leaves the icon as it was.
        if (playState == BaseVideoView.STATE_IDLE || playState == BaseVideoView.STATE_PLAYBACK_COMPLETED || playState == BaseVideoView.STATE_PAUSED || playState == BaseVideoView.STATE_ERROR) {
            //播放暂停、结束、出错或者未开始播放,显示播放按钮
            fragment.playIcon.setVisibility(View.VISIBLE);
        }
        if (playState == BaseVideoView.STATE_PLAYING) {
            //播放中,隐藏封面
            fragment.coverImage.setVisibility(View.GONE);
        }

    }
}
