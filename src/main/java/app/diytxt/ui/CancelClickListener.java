/*
 * Debounced click handler that only finishes the custom text activity. No text event is posted on
 * this path.
 */
package app.diytxt.ui;

import android.view.View;

import com.soltevik.bkgc.ui.diytxt.CustomTxtActivity;

import app.widget.DebouncedClickListener;

/**
 * Closes the custom text screen without posting any text.
 */
public class CancelClickListener extends DebouncedClickListener {

    public final CustomTxtActivity activity;

    public CancelClickListener(CustomTxtActivity customTxtActivity) {
        this.activity = customTxtActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.activity.finish();
    }
}
