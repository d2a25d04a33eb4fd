/*
 * Observer of the request that adds the default photos. On success it reloads the photo list, and
 * on failure it closes the loading dialog and shows the server message.
 */
package app.generate.custom;

import app.util2.ToastUtils;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import network.BaseResponseObserver;
import ui.dialog.LoadingDialog;

public class InitCustomIpCallback extends BaseResponseObserver {
    public final CustomPhotoDetailActivity activity;

    public InitCustomIpCallback(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(Object response) {
        // Once the default photos are added, the list is loaded again unless the screen is gone.
        if (!CustomPhotoDetailActivity.isActivityGone(activity)) {
            activity.loadCustomPhotos(Boolean.FALSE);
        }
    }

    @Override
    public void handleError(String errorMessage, int code) {
        // The error path dismisses the dialog but leaves the busy state as it is.
        LoadingDialog.dismissCurrent();
        ToastUtils.show(activity, errorMessage);
    }
}
