/*
 * Flips edit mode on each click and copies the new value into the adapter's deleteMode, so the two
 * always change together. The list is then rebound and updateEditUi refreshes the controls. Unlike
 * the clear and exit listeners, which only set false, this one can also turn the mode on.
 */
package app.generate.custom;

import android.view.View;

import app.widget.DebouncedClickListener;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;

public class EditModeToggleListener extends DebouncedClickListener {
    public final CustomPhotoDetailActivity activity;

    @Override
    public void onDebouncedClick(View view) {
        CustomPhotoDetailActivity activity = this.activity;
        boolean editMode = !activity.isEditMode;
        activity.isEditMode = editMode;
        CustomPhotoAdapter customPhotoAdapter = activity.adapter;
        customPhotoAdapter.deleteMode = editMode;
        customPhotoAdapter.notifyDataSetChanged();
        this.activity.updateEditUi();
    }

    public EditModeToggleListener(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }
}
