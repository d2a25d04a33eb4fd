/*
 * Flips the screen's selectActivity flag on each click and shows the new value through the
 * selected state of selectActivityView.
 */
package app.generate.custom;

import android.view.View;

import app.widget.DebouncedClickListener;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;

public class ToggleSelectListener extends DebouncedClickListener {
    public final CustomPhotoDetailActivity activity;

    @Override
    public void onDebouncedClick(View view) {
        CustomPhotoDetailActivity activity = this.activity;
        boolean selected = !activity.selectActivity;
        activity.selectActivity = selected;
        // Changing the selection also clears audioFromCache, just as DeleteResultCallback does
        // after a delete.
        activity.audioFromCache = false;
        CustomPhotoDetailActivity customPhotoDetailActivity = this.activity;
        customPhotoDetailActivity.selectActivityView.setSelected(customPhotoDetailActivity.selectActivity);
    }

    public ToggleSelectListener(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }
}
