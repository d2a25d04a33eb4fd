/*
 * Debounced click listener that holds the generate activity and forwards each accepted tap to its
 * showExitDialog.
 */
package app.generate.ui;

import android.view.View;

import app.widget.DebouncedClickListener;

import com.soltevik.bkgc.ui.generate.GenerateActivity;

/**
 * Debounced tap that leads to the exit dialog instead of finishing directly.
 */
public class BackClickListener extends DebouncedClickListener {

    public final GenerateActivity activity;

    public BackClickListener(GenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.showExitDialog();
    }
}
