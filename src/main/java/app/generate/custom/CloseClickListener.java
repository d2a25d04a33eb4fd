package app.generate.custom;

import android.view.View;

import app.widget.DebouncedClickListener;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;

/**
 * The Generate button; clicks pass through DebouncedClickListener before generate runs.
 */
public class CloseClickListener extends DebouncedClickListener {
    public final CustomPhotoDetailActivity activity;

    @Override
    public void onDebouncedClick(View view) {
        CustomPhotoDetailActivity activity = this.activity;
        activity.confirmExit();
    }

    public CloseClickListener(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }
}
