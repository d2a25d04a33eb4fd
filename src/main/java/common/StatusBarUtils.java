/*
 * Toggles FLAG_FULLSCREEN on the activity's window. A null activity or window makes the call do
 * nothing.
 */
package common;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows or hides the system status bar of a screen.
 */
public class StatusBarUtils {

    /**
     * Hiding sets the window full screen, so the status bar goes away until it is shown again.
     */
    public static void setStatusBarVisible(Activity activity, boolean visible) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (visible) {
            // Clearing only this flag undoes what hiding added and leaves other window flags
            // untouched.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
