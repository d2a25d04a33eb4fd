/*
 * Lets the user choose an audio file for the voice step through the system chooser, with the
 * result routed back to the fragment.
 */
package app.voice.click;

import android.content.Intent;
import android.view.View;

import com.soltevik.bkgc.ui.clone.voice.UploadVoiceFragment;

import app.widget.DebouncedClickListener;

/**
 * Opens the system picker for an audio file. The result comes back to the fragment's
 * onActivityResult with request code 1.
 */
public class PickAudioClick extends DebouncedClickListener {
    public final UploadVoiceFragment fragment;

    public PickAudioClick(UploadVoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("audio/*");
        fragment.startActivityForResult(Intent.createChooser(intent, "File Browser"), 1);
    }
}
