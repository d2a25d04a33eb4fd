/*
 * Lists default custom photos as CustomPhotoInfoBean rows. An item flagged isAdd becomes an add
 * entry: it shows a local add icon and the localized albums label instead of a remote image and
 * name. Every row's click goes to a TaggedClickListener that holds the adapter, the item and the
 * position.
 */
package app.generate.custom;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.entity.CustomPhotoDeftBean;
import com.knkelly.suno.R;

import app.clone.ui.ViewInflater;
import app.generate.ui.TaggedClickListener;
import app.ui.base.BaseListAdapter;
import media.gallery.ImageUtils;

public class PhotoPickerAdapter extends BaseListAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AvatarItemHolder avatarItemHolder = (AvatarItemHolder) viewHolder;
        CustomPhotoDeftBean.CustomPhotoInfoBean customPhotoInfoBean = (CustomPhotoDeftBean.CustomPhotoInfoBean) this.items.get(i);
        // tv_name is looked up on each bind, because AvatarItemHolder keeps only the avatar.
        TextView textView = avatarItemHolder.findView(R.id.tv_name);
        String name;
        if (customPhotoInfoBean.isAdd()) {
            ImageUtils.loadImageResource(avatarItemHolder.avatar, R.mipmap.ic_select_custom_photo_add);
            name = avatarItemHolder.itemView.getContext().getString(R.string.albums);
        } else {
            ImageUtils.loadImageWithFallback(avatarItemHolder.avatar, customPhotoInfoBean.getImage(), 0, 0);
            name = customPhotoInfoBean.getName();
        }
        // Text is set on both branches, so a recycled row never keeps another item's name.
        textView.setText(name);
        avatarItemHolder.itemView.setOnClickListener(new TaggedClickListener(this, customPhotoInfoBean, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AvatarItemHolder(ViewInflater.inflate(viewGroup, R.layout.item_select_custom_photo, viewGroup, false));
    }
}
