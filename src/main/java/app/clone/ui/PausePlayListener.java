/*
 * Pauses the fragment's video on a debounced click and shows the play icon so playback can be
 * resumed, which StartPlayListener undoes.
 */
package app.clone.ui;

import android.view.View;

import com.soltevik.bkgc.ui.clone.video.UploadVideoFragment;

import app.widget.DebouncedClickListener;

public class PausePlayListener extends DebouncedClickListener {
    public final UploadVideoFragment fragment;

    public PausePlayListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        fragment.videoView.pause();
        fragment.playIcon.setVisibility(View.VISIBLE);
    }
}
