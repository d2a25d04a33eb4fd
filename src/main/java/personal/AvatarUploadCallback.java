/*
 * Handles the avatar upload reply. BaseResponseObserver splits it into handleData for a successful
 * reply and handleError for a failed one.
 */
package personal;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.UploadResultBean;
import com.soltevik.bkgc.ui.persionalinfor.PersonalInformationActivity;

import app.util2.ToastUtils;
import network.BaseResponseObserver;

/**
 * Reply of the avatar upload: the uploaded image's URL becomes the account's avatar. A failed
 * upload only shows its message; the preview already set stays.
 */
public class AvatarUploadCallback extends BaseResponseObserver<UploadResultBean> {
    public final PersonalInformationActivity activity;

    public AvatarUploadCallback(PersonalInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(BaseResponseBean<UploadResultBean> response) {
        UploadResultBean result = response.getData();
        // With no data there is nothing to store: updateAccount is skipped and no message is
        // shown.
        if (result != null) {
            // null is passed for the nickname argument, so only the new avatar URL goes to
            // updateAccount.
            activity.updateAccount(result.getImg(), null);
        }
    }

    @Override
    public void handleError(String msg, int code) {
        // The server's message is shown as given, with no text of its own added.
        ToastUtils.show(activity.getSafeContext(), msg);
    }
}
