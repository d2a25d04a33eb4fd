/*
 * Handles the reply to the startTask request that SyntheticSubmitCallback sends. Both paths close
 * the loading dialog. An error is shown as a toast and its code goes to openPurchase. A reply
 * carrying a task id opens GeneratingActivity with that id and finishes the generate screen.
 */
package app.generate.ui;

import network.BaseResponseObserver;
import app.util2.ToastUtils;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.SyntheticBean;
import com.soltevik.bkgc.ui.generate.GenerateActivity;
import com.soltevik.bkgc.ui.generate.GeneratingActivity;

import ui.dialog.LoadingDialog;

public class GeneratingNavigateCallback extends BaseResponseObserver {

    public final GenerateActivity activity;

    public GeneratingNavigateCallback(GenerateActivity activity) {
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
        BaseResponseBean responseBean = (BaseResponseBean) resp;
        LoadingDialog.dismissCurrent();
        SyntheticBean data = (SyntheticBean) responseBean.getData();
        // 跳转到生成页（传递任务ID）
        if (data != null && data.getId() != null) {
            // With a null body or id, the dialog is closed but the screen stays open and no
            // message is shown.
            GeneratingActivity.start(activity, data.getId());
            activity.finish();
        }
    }

}
