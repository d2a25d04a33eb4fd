/*
 * An empty debounced click listener, built with the voice fragment like the other voice-step
 * clicks.
 */
package app.voice.click;

import android.view.View;

import com.soltevik.bkgc.ui.clone.voice.UploadVoiceFragment;

import app.widget.DebouncedClickListener;

/**
 * Click on the voice manager entry. There is no voice manager screen, so a tap is consumed and
 * nothing opens.
 */
public class VoiceUploadNoopClick extends DebouncedClickListener {
    public final UploadVoiceFragment fragment;

    public VoiceUploadNoopClick(UploadVoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
    }
}
