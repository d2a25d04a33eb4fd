/*
 * Row holder that looks up the avatar image view once at creation, so adapters such as
 * PhotoPickerAdapter can bind rows without searching again.
 */
package app.generate.custom;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;
import com.knkelly.suno.R;

import app.ui.base.BaseRecyclerViewHolder;

public class AvatarItemHolder extends BaseRecyclerViewHolder {

    public ShapeableImageView avatar;

    public AvatarItemHolder(View view) {
        super(view);
        this.avatar = findView(R.id.siv_avatar);
    }
}
