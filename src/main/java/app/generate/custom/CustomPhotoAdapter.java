/*
 * Shows the user's custom photos as CreateCustomPhotoParams rows. Each row loads its URL into the
 * avatar and sends clicks to a TaggedClickListener that holds the adapter, the item and the
 * position. selectedPosition marks one row with the selection overlay, and deleteMode shows the
 * delete icon on every row. Both are plain fields, so the owner must notify the adapter after
 * changing them before rows redraw.
 */
package app.generate.custom;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.entity.request.CreateCustomPhotoParams;
import com.knkelly.suno.R;

import app.clone.ui.ViewInflater;
import app.generate.ui.TaggedClickListener;
import app.ui.base.BaseListAdapter;
import media.gallery.ImageUtils;

public class CustomPhotoAdapter extends BaseListAdapter {

    /**
     * Starts at 0, so the first photo shows as selected until this changes; a position outside the
     * list marks no row.
     */
    public int selectedPosition = 0;
    public Boolean deleteMode = Boolean.FALSE;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SelectablePhotoHolder selectablePhotoHolder = (SelectablePhotoHolder) viewHolder;
        CreateCustomPhotoParams createCustomPhotoParams = (CreateCustomPhotoParams) this.items.get(i);
        ImageUtils.loadImageWithFallback(selectablePhotoHolder.avatar, createCustomPhotoParams.getUrl(), 0, 0);
        // A new listener is made on each bind so it holds the row's current position, because
        // recycled holders move between positions.
        selectablePhotoHolder.itemView.setOnClickListener(new TaggedClickListener(this, createCustomPhotoParams, i));
        // Both views are set on every bind, so recycled rows keep no stale state.
        if (i == this.selectedPosition) {
            selectablePhotoHolder.selectView.setVisibility(View.VISIBLE);
        } else {
            selectablePhotoHolder.selectView.setVisibility(View.GONE);
        }
        if (this.deleteMode.booleanValue()) {
            selectablePhotoHolder.deleteIcon.setVisibility(View.VISIBLE);
        } else {
            selectablePhotoHolder.deleteIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching it to the parent; RecyclerView attaches rows
        // itself.
        return new SelectablePhotoHolder(ViewInflater.inflate(viewGroup, R.layout.item_custom_photo, viewGroup, false));
    }
}
