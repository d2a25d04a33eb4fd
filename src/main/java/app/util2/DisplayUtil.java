/*
 * Converts dp to pixels for callers that have no context, using the application context.
 */
package app.util2;

import com.soltevik.bkgc.App;

import app.util.AppUtils;

public class DisplayUtil {

    /**
     * dp to pixels with the app's display density: AppUtils.dpToPx on the application context.
     */
    public static int dpToPx(float dp) {
        return AppUtils.dpToPx(App.context, dp);
    }
}
