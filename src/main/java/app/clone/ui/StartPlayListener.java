/*
 * Starts the fragment's video and hides both the play icon and the cover image so nothing covers
 * the picture. PausePlayListener and VideoStateListener bring the icon back.
 */
package app.clone.ui;

import android.view.View;

import com.soltevik.bkgc.ui.clone.video.UploadVideoFragment;

import app.widget.DebouncedClickListener;

public class StartPlayListener extends DebouncedClickListener {
    public final UploadVideoFragment fragment;
    public StartPlayListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.videoView.start();
        fragment.playIcon.setVisibility(View.GONE);
        fragment.coverImage.setVisibility(View.GONE);
    }
}
