/*
 * Serves SelectPhotoDialog in two roles. As the grid adapter's item listener it passes the tapped
 * photo to the dialog's callback and dismisses; as the config-load callback it appends the freshly
 * loaded photos to the grid.
 */
package ui.dialog;

import com.soltevik.bkgc.entity.CustomPhotoDeftBean;

import app.generate.custom.PhotoPickerAdapter;
import app.ui.base.ItemActionListener;
import app.ui.base.ResultCallback;

import config.ConfigKey;
import config.ConfigCallback;

public final class PhotoSelectCallback implements ItemActionListener, ConfigCallback {
    public final SelectPhotoDialog page;

    public PhotoSelectCallback(SelectPhotoDialog selectPhotoDialog, int mode) {
        this.page = selectPhotoDialog;
    }

    @Override
    public void onComplete() {
        SelectPhotoDialog page = this.page;
        // Receives no data directly and reads the store again, so it relies on the load having
        // stored its value before calling back.
        CustomPhotoDeftBean cache = (CustomPhotoDeftBean) page.photoStore.getLatest(ConfigKey.CUSTOM_PHOTO_DEFT);
        if (cache != null && cache.getList() != null && cache.getList().size() > 0) {
            // Appends after the existing entries, keeping the add placeholder first; a missing or
            // empty list leaves the grid unchanged.
            page.photos.addAll(cache.getList());
            PhotoPickerAdapter adapter = page.adapter;
            adapter.items = page.photos;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemAction(Object obj, int position) {
        SelectPhotoDialog page = this.page;
        CustomPhotoDeftBean.CustomPhotoInfoBean item = (CustomPhotoDeftBean.CustomPhotoInfoBean) obj;
        ResultCallback<CustomPhotoDeftBean.CustomPhotoInfoBean> callback = page.callback;
        if (callback != null) {
            callback.accept(item);
        }
        // Dismissal follows the callback and happens even when no callback is set.
        page.dismiss();
    }
}
