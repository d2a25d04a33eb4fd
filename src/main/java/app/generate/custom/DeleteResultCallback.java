/*
 * On success the screen goes back to index 0, audioFromCache is cleared and the photo list is
 * reloaded with Boolean.FALSE. On failure only the error message is shown and the list is left as
 * it was.
 */
package app.generate.custom;

import app.util2.ToastUtils;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import network.BaseResponseObserver;

/**
 * Reply to the single delete that CustomPhotoItemListener starts in edit mode.
 */
public class DeleteResultCallback extends BaseResponseObserver {
    public final CustomPhotoItemListener owner;

    @Override
    public void handleData(Object response) {
        CustomPhotoDetailActivity activity = owner.activity;
        // The index is reset before the reload, so it points at the first entry of the refreshed
        // list.
        activity.currentIndex = 0;
        activity.audioFromCache = false;
        activity.loadCustomPhotos(Boolean.FALSE);
    }

    @Override
    public void handleError(String errorMessage, int code) {
        ToastUtils.show(owner.activity.getSafeContext(), errorMessage);
    }

    public DeleteResultCallback(CustomPhotoItemListener owner) {
        this.owner = owner;
    }
}
