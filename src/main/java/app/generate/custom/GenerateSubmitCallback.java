/*
 * Handles the reply to a synthesis submission. When the reply carries an id, it starts the task
 * with that id through the repository's service, on SchedulerTransformer's schedulers, and passes
 * the result to a SaveAndGenerateCallback for the same activity. Otherwise it closes the current
 * loading dialog. On error it closes the dialog, shows the message and passes the error code to
 * openPurchase.
 */
package app.generate.custom;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.SyntheticBean;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;

import app.api.ApiRepository;
import app.util2.ToastUtils;
import network.BaseResponseObserver;
import network.SchedulerTransformer;
import ui.dialog.LoadingDialog;

public class GenerateSubmitCallback extends BaseResponseObserver {

    public final GenerateClickListener clickListener;

    @Override
    public void handleData(Object obj) {
        SyntheticBean syntheticBean = (SyntheticBean) ((BaseResponseBean) obj).getData();
        // Without an id no task can start, so the only thing that happens is that the loading
        // dialog closes.
        if (syntheticBean != null && syntheticBean.getId() != null) {
            CustomPhotoDetailActivity customPhotoDetailActivity = this.clickListener.activity;
            Long id = syntheticBean.getId();
            ApiRepository apiRepository = customPhotoDetailActivity.loader;
            SaveAndGenerateCallback saveAndGenerateCallback = new SaveAndGenerateCallback(customPhotoDetailActivity);
            // addObserver registers the subscriber with the repository's disposables.
            apiRepository.service.startTask(id).compose(new SchedulerTransformer()).subscribe(saveAndGenerateCallback);
            apiRepository.addObserver(saveAndGenerateCallback);
        } else {
            LoadingDialog.dismissCurrent();
        }
    }

    public GenerateSubmitCallback(GenerateClickListener generateClickListener) {
        this.clickListener = generateClickListener;
    }

    @Override
    public void handleError(String str, int i) {
        LoadingDialog.dismissCurrent();
        ToastUtils.show(this.clickListener.activity.getSafeContext(), str);
        this.clickListener.activity.openPurchase(i, "");
    }
}
