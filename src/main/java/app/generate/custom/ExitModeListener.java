/*
 * Forces edit mode off on click by clearing isEditMode and the adapter's deleteMode, rebinding the
 * list and calling updateEditUi. It runs the same steps as ClearModeListener, so a click while the
 * mode is already off only redraws.
 */
package app.generate.custom;

import android.view.View;

import app.widget.DebouncedClickListener;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;

public class ExitModeListener extends DebouncedClickListener {
    public final CustomPhotoDetailActivity activity;

    @Override
    public void onDebouncedClick(View view) {
        CustomPhotoDetailActivity activity = this.activity;
        activity.isEditMode = false;
        CustomPhotoAdapter customPhotoAdapter = activity.adapter;
        customPhotoAdapter.deleteMode = false;
        customPhotoAdapter.notifyDataSetChanged();
        activity.updateEditUi();
    }

    public ExitModeListener(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }
}
