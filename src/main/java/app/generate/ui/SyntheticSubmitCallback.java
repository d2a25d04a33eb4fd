/*
 * Handles a reply whose body is a SyntheticBean, reaching the activity through the create video
 * listener. A reply with a task id chains a second request, startTask, which
 * GeneratingNavigateCallback handles. The loading dialog stays open across both requests and is
 * closed there. A reply without an id closes the dialog with no message, and an error shows a
 * toast and calls openPurchase.
 */
package app.generate.ui;

import app.api.ApiRepository;
import network.BaseResponseObserver;
import network.SchedulerTransformer;
import app.util2.ToastUtils;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.SyntheticBean;
import com.soltevik.bkgc.ui.generate.GenerateActivity;

import ui.dialog.LoadingDialog;

public class SyntheticSubmitCallback extends BaseResponseObserver {

    public final CreateVideoClickListener createVideoListener;

    public SyntheticSubmitCallback(CreateVideoClickListener listener) {
        createVideoListener = listener;
    }

    @Override
    public void handleError(String msg, int code) {
        LoadingDialog.dismissCurrent();
        ToastUtils.show(createVideoListener.activity.getSafeContext(), msg);
        createVideoListener.activity.openPurchase(code, String.valueOf(createVideoListener.activity.digitalId));
    }

    @Override
    public void handleData(Object resp) {
        SyntheticBean data = (SyntheticBean) ((BaseResponseBean) resp).getData();
        // 提交成功，查询合成结果
        if (data != null && data.getId() != null) {
            GenerateActivity activity = createVideoListener.activity;
            Long taskId = data.getId();
            ApiRepository repository = activity.loader;
            // 调用API获取合成状态
            GeneratingNavigateCallback callback = new GeneratingNavigateCallback(activity);
            // The request runs through SchedulerTransformer before subscribing. The same callback
            // is both subscribed and registered with the repository through addObserver.
            repository.service.startTask(taskId)
                    .compose(new SchedulerTransformer())
                    .subscribe(callback);
            repository.addObserver(callback);
        } else {
            LoadingDialog.dismissCurrent();
        }
    }
}
