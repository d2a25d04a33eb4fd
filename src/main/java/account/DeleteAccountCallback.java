/*
 * Handles the server's reply to an account deletion for the settings screen. On success it removes
 * two stored entries, posts a login-state event and closes the screen. On failure it keeps the
 * screen open and shows a toast. Both paths first dismiss the current loading dialog.
 */
package account;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.ui.setting.SettingActivity;

import app.util2.ConfigHolder;
import app.util2.ToastUtils;
import event.EventBus;
import event.EventMessage;
import network.BaseResponseObserver;
import ui.dialog.LoadingDialog;

/**
 * Reply of /account/delete. On success the stored login and VIP info are dropped, so the app is
 * logged out, and the settings screen closes. On failure the message is shown and the account
 * stays.
 */
public class DeleteAccountCallback extends BaseResponseObserver<Object> {
    public final SettingActivity activity;

    public DeleteAccountCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleData(BaseResponseBean<Object> response) {
        // Dismissed on both paths, so the loading dialog for the request never outlives the reply.
        LoadingDialog.dismissCurrent();
        // The keys UserSession stores the login and VIP info under.
        ConfigHolder.remove(activity, "userinfo");
        ConfigHolder.remove(activity, "accountinfo");
        // Code 1 is the login-state change that screens refresh on.
        EventBus.getInstance().post(new EventMessage(1));
        // Finishing comes after the removals and the post, which still use this activity as their
        // context.
        activity.finish();
    }

    @Override
    public void handleError(String msg, int code) {
        LoadingDialog.dismissCurrent();
        ToastUtils.show(activity.getSafeContext(), msg);
    }
}
