/*
 * Handles the reply to a save that leads straight into generation, and the loading dialog is
 * dismissed first on every path. A reply whose data has an id stores the screen's chosen voice as
 * JSON, then opens GeneratingActivity for that id and finishes this screen. A reply without data
 * or id returns silently and keeps the screen open. Errors are toasted and their code is passed to
 * openPurchase.
 */
package app.generate.custom;

import android.content.Context;

import app.util2.ToastUtils;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.CustomerPhotoDetailCGBean;
import com.soltevik.bkgc.entity.response.SyntheticBean;
import com.soltevik.bkgc.ui.generate.GeneratingActivity;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import network.BaseResponseObserver;
import ui.dialog.LoadingDialog;

public class SaveAndGenerateCallback extends BaseResponseObserver {
    public final CustomPhotoDetailActivity activity;

    public SaveAndGenerateCallback(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleData(Object response) {
        BaseResponseBean resultBean = (BaseResponseBean) response;
        LoadingDialog.dismissCurrent();
        SyntheticBean data = (SyntheticBean) resultBean.getData();
        // No message is shown here; the user stays on the screen with the dialog gone.
        if (data == null || data.getId() == null) {
            return;
        }
        // Remember the chosen audio and voice for the generating screen
        CustomerPhotoDetailCGBean detailBean = new CustomerPhotoDetailCGBean();
        detailBean.setAudioId(activity.voiceId);
        detailBean.setAudioUrl(activity.audioUrl);
        detailBean.setVoiceName(activity.audioName);
        detailBean.setVoicePlatform(activity.voicePlatform);
        Context context = activity.getSafeContext();
        // The preferences are written only when getSafeContext returns non-null; the navigation
        // below happens either way.
        if (context != null) {
            // The JSON goes under key CustomerAudioDetailCGBeanV2 in file cx_data, opened with
            // mode 0 (private), and apply writes it asynchronously.
            context.getSharedPreferences("cx_data", 0).edit()
                    .putString("CustomerAudioDetailCGBeanV2", new com.google.gson.Gson().toJson(detailBean)).apply();
        }
        GeneratingActivity.start(activity, data.getId());
        activity.finish();
    }

    @Override
    public void handleError(String errorMessage, int code) {
        LoadingDialog.dismissCurrent();
        ToastUtils.show(activity.getSafeContext(), errorMessage);
        activity.openPurchase(code,"");
    }
}
