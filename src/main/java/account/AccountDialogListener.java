/*
 * Holds the settings activity for the answer to the first delete-account dialog, so a later step
 * can act on that same screen.
 */
package account;

import com.soltevik.bkgc.ui.setting.SettingActivity;

/**
 * Owner of the first delete-account dialog's answer. CallbackDispatcher kind 18 reads activity to
 * show the final warning on the same screen.
 */
public class AccountDialogListener {
    public final SettingActivity activity;

    public AccountDialogListener(SettingActivity activity) {
        this.activity = activity;
    }
}
