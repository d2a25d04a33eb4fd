/*
 * Handles taps on two settings rows. Each tap vibrates for 40 ms, then starts WebActivity on the
 * terms or the privacy page, chosen by the stored type.
 */
package settings;

import android.view.View;

import com.soltevik.bkgc.ui.setting.SettingActivity;
import com.soltevik.bkgc.ui.web.WebActivity;

import app.util.AppUtils;
import app.widget.DebouncedClickListener;

/**
 * The terms (type 0) and privacy (type 1) rows of the settings screen; each opens its page in
 * WebActivity.
 */
public class SettingClickListener extends DebouncedClickListener {
    public final SettingActivity activity;
    public final int type;

    public SettingClickListener(SettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onDebouncedClick(View v) {
        AppUtils.vibrate(activity, 40L);
        // Only a type equal to SettingActivity.INITIAL_VALUE opens the terms page. Every other
        // value opens the privacy page, not just 1.
        if (type == SettingActivity.INITIAL_VALUE) {
            WebActivity.startTermsOfUse(activity);
        } else {
            WebActivity.startPrivacyPolicy(activity);
        }
    }
}
