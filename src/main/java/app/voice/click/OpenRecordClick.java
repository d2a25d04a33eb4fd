/*
 * Starts RecordActivity from the fragment, not its activity, so the result is delivered to the
 * fragment.
 */
package app.voice.click;

import android.content.Intent;
import android.view.View;

import com.soltevik.bkgc.ui.clone.voice.UploadVoiceFragment;
import com.soltevik.bkgc.ui.record.RecordActivity;

import app.widget.DebouncedClickListener;

/**
 * The record button of the voice step: opens the recording screen, whose recording comes back
 * like a picked audio file (request code 1).
 */
public class OpenRecordClick extends DebouncedClickListener {
    public final UploadVoiceFragment fragment;

    public OpenRecordClick(UploadVoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Request code 1 is the same one PickAudioClick uses.
        fragment.startActivityForResult(new Intent(fragment.getContext(), RecordActivity.class), 1);
    }
}
