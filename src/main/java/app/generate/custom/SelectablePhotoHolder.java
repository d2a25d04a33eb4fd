/*
 * Row holder for CustomPhotoAdapter that looks up the avatar, the selection overlay and the delete
 * icon once at creation, so each bind only sets their image and visibility.
 */
package app.generate.custom;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.knkelly.suno.R;

import app.ui.base.BaseRecyclerViewHolder;

public class SelectablePhotoHolder extends BaseRecyclerViewHolder {

    public ShapeableImageView avatar;
    public View selectView;
    public ImageView deleteIcon;

    public SelectablePhotoHolder(View view) {
        super(view);
        this.avatar = findView(R.id.siv_avatar);
        this.selectView = findView(R.id.view_select);
        this.deleteIcon = findView(R.id.siv_delete);
    }
}
