/*
 * Click listener that holds the custom photo activity and calls its confirmExit, so leaving the
 * screen goes through that method rather than a direct finish.
 */
package app.generate.custom;

import android.view.View;

import app.widget.DebouncedClickListener;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;

/**
 * The close button; clicks pass through DebouncedClickListener before confirmExit runs.
 */
public class CloseClickListener extends DebouncedClickListener {
    public final CustomPhotoDetailActivity activity;

    @Override
    public void onDebouncedClick(View view) {
        activity.confirmExit();
    }

    public CloseClickListener(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }
}
