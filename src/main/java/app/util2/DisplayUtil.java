package app.util2;

import android.content.res.Resources;

public class DisplayUtil {

    /**
     * dp to pixels with the system display density, rounded to the nearest pixel.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
