/*
 * Handles the reply to the save submitted by GenerateActionListener. Every path closes the loading
 * dialog. A reply with a task id finishes the screen, and a reply without one shows save_fail and
 * keeps the screen open. An error shows its message and passes the code to openPurchase.
 */
package app.generate.ui;

import network.BaseResponseObserver;
import app.util2.ToastUtils;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.SyntheticBean;
import com.soltevik.bkgc.ui.generate.GenerateActivity;
import com.knkelly.suno.R;

import ui.dialog.LoadingDialog;

public class SaveResultCallback extends BaseResponseObserver {

    public final GenerateActivity activity;
    public SaveResultCallback(GenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleError(String msg, int code) {
        LoadingDialog.dismissCurrent();
        ToastUtils.show(activity.getSafeContext(), msg);
        activity.openPurchase(code, String.valueOf(activity.digitalId));
    }

    @Override
    public void handleData(Object resp) {
        SyntheticBean data = (SyntheticBean) ((BaseResponseBean) resp).getData();
        // 保存成功，关闭页面
        if (data != null && data.getId() != null) {
            LoadingDialog.dismissCurrent();
            activity.finish();
        } else {
            LoadingDialog.dismissCurrent();
            ToastUtils.show(activity, activity.getString(R.string.save_fail));
        }
    }
}
