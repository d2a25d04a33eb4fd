/*
 * Opens a new ConfirmDialog on every debounced click, with false as its second argument, and hands
 * its answer to a CallbackDispatcher built around this listener.
 */
package app.clone.ui;

import android.view.View;

import com.soltevik.bkgc.ui.clone.video.UploadVideoFragment;

import app.dialog.ConfirmDialog;
import app.widget.DebouncedClickListener;

public class ShowDialogListener extends DebouncedClickListener {
    public final UploadVideoFragment fragment;

    public ShowDialogListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(fragment.getContext(), false);
        dialog.listener = new CallbackDispatcher(this);
        dialog.show();
    }
}
