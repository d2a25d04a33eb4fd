/*
 * Turns edit mode off when clicked by clearing both the screen's isEditMode and the adapter's
 * deleteMode, rebinding the list and then calling updateEditUi to refresh the other controls.
 */
package app.generate.custom;

import android.view.View;

import app.widget.DebouncedClickListener;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;

public class ClearModeListener extends DebouncedClickListener {
    public final CustomPhotoDetailActivity activity;

    @Override
    public void onDebouncedClick(View view) {
        CustomPhotoDetailActivity customPhotoDetailActivity = this.activity;
        customPhotoDetailActivity.isEditMode = false;
        CustomPhotoAdapter customPhotoAdapter = customPhotoDetailActivity.adapter;
        // deleteMode is a plain field, so notifyDataSetChanged is what makes visible rows rebind
        // with the new value.
        customPhotoAdapter.deleteMode = false;
        customPhotoAdapter.notifyDataSetChanged();
        customPhotoDetailActivity.updateEditUi();
    }

    public ClearModeListener(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }
}
