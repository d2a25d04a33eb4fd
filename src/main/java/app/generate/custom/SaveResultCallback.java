/*
 * Handles the reply to a plain save. When the data carries an id, the loading dialog is dismissed
 * and the screen finishes. When it has none, the dialog is dismissed, the save_fail string is
 * shown and the screen stays open. Errors dismiss the dialog, toast the message and pass the code
 * to openPurchase.
 */
package app.generate.custom;

import app.util2.ToastUtils;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.SyntheticBean;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import com.knkelly.suno.R;
import network.BaseResponseObserver;
import ui.dialog.LoadingDialog;

public class SaveResultCallback extends BaseResponseObserver {
    public final CustomPhotoDetailActivity activity;

    public SaveResultCallback(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(Object response) {
        BaseResponseBean resultBean= (BaseResponseBean) response;
        SyntheticBean data = (SyntheticBean) resultBean.getData();
        // Unlike SaveAndGenerateCallback, an empty result is reported to the user instead of being
        // ignored.
        if (data == null || data.getId() == null) {
            LoadingDialog.dismissCurrent();
            ToastUtils.show(this.activity, this.activity.getString(R.string.save_fail));
            return;
        }
        LoadingDialog.dismissCurrent();
        this.activity.finish();
    }

    @Override
    public void handleError(String errorMsg,int code) {
        LoadingDialog.dismissCurrent();
        ToastUtils.show(activity.getSafeContext(), errorMsg);
        activity.openPurchase(code,"");
    }
}
