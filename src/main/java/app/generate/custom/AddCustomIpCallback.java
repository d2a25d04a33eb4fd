/*
 * Response observer for the custom photo screen. Both outcomes close the loading dialog, and a
 * successful reply selects the first photo again and reloads the list.
 */
package app.generate.custom;

import com.soltevik.bkgc.App;
import app.util2.ToastUtils;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import network.BaseResponseObserver;
import ui.dialog.LoadingDialog;

/**
 * The reset runs in handleData, on a successful reply; the error path only dismisses the dialog
 * and shows the message.
 */
public class AddCustomIpCallback extends BaseResponseObserver {
    public final CustomPhotoDetailActivity activity;

    @Override
    public void handleError(String errorMsg, int code) {
        LoadingDialog.dismissCurrent();
        // The application context is used for the toast, so the toast does not depend on the
        // activity still being alive.
        ToastUtils.show(App.context, errorMsg);
    }

    @Override
    public void handleData(Object response) {
        LoadingDialog.dismissCurrent();
        CustomPhotoDetailActivity activity = this.activity;
        // Selection returns to position 0 and deleting and busy are cleared.
        activity.currentIndex = 0;
        activity.audioFromCache = false;
        activity.loadCustomPhotos(Boolean.FALSE);
    }

    public AddCustomIpCallback(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }
}
