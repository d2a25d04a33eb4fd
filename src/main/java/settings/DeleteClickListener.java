/*
 * Click handler on the settings screen. After a 40 ms vibration it shows a ConfirmDialog with the
 * delete-account title, question and continue and keep labels, and passes the answer to a
 * CallbackDispatcher that wraps an AccountDialogListener.
 */
package settings;

import android.view.View;

import com.soltevik.bkgc.ui.setting.SettingActivity;
import com.knkelly.suno.R;

import account.AccountDialogListener;
import app.clone.ui.CallbackDispatcher;
import app.util.AppUtils;
import app.widget.DebouncedClickListener;
import ui.dialog.ConfirmDialog;

/**
 * First step of deleting the account: asks whether to go on. The left button (false) goes on to
 * the final warning (CallbackDispatcher kind 18); the right button keeps the account.
 */
public class DeleteClickListener extends DebouncedClickListener {
    public final SettingActivity activity;

    public DeleteClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        AppUtils.vibrate(activity, 40L);
        ConfirmDialog dialog = new ConfirmDialog(activity.getSafeContext());
        // updateTexts follows show, and callback is assigned last; the answer only comes when the
        // user taps a button, so the late assignment is still in time.
        dialog.show();
        dialog.updateTexts(activity.getString(R.string.delete_account), activity.getString(R.string.delete_account_ask), activity.getString(R.string.delete_account_continue), activity.getString(R.string.delete_account_keep));
        dialog.callback = new CallbackDispatcher(new AccountDialogListener(activity));
    }
}
