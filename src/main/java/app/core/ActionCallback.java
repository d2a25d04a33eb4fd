/*
 * Handles a boolean result sent through ResultCallback.accept by starting an outside screen from
 * the held BaseActivity. A false or null result does nothing. Both branches build their target
 * from the running package name.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.ui.base.ResultCallback;
import app.ui.base.BaseActivity;

/**
 * ResultCallback whose behavior is chosen by {@code kind}; {@code target} is
 * the Activity the callback acts on.
 *
 * <ul>
 *   <li>kind 0: when the result is true, opens this app's page in the
 *       Google Play Store.</li>
 *   <li>any other kind: when the result is true, opens the Android app
 *       details settings for this app.</li>
 * </ul>
 */
public final class ActionCallback implements ResultCallback {
    public final int kind;
    public final BaseActivity target;

    public ActionCallback(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        // kind is fixed at construction, so an instance always takes the same branch. Any value
        // other than 0, negatives included, falls to default.
        switch (kind) {
            case 0: {
                // Launches the Play Store page of this package when granted == true.
                Boolean granted = (Boolean) value;
                Activity activity = target;
                if (granted != null && granted) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    // Restricting the intent to com.android.vending makes startActivity throw
                    // ActivityNotFoundException when that package is absent, rather than letting a
                    // browser open the link.
                    intent.setPackage("com.android.vending");
                    activity.startActivity(intent);
                }
                return;
            }
            default: {
                // Launches the app details settings screen when granted == true.
                Boolean granted = (Boolean) value;
                Context context = target;
                if (granted != null && granted) {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Uri.fromParts yields package:<name>, the form the details-settings action
                    // reads to pick which app to show.
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }
                return;
            }
        }
    }
}
