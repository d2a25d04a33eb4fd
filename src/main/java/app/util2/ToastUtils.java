/*
 * Shows short toasts from text or string resources, skipping null contexts and empty messages.
 */
package app.util2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts on the application context, so a toast outlives the screen that shows it.
 */
public class ToastUtils {

    /**
     * A null context or a null or empty message shows nothing.
     */
    public static void show(Context context, CharSequence message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * An unknown resId makes getString throw Resources.NotFoundException.
     */
    public static void show(Context context, @StringRes int resId) {
        if (context == null) {
            return;
        }
        // The resource text goes through the text overload, so an empty string resource also shows
        // nothing.
        show(context, context.getString(resId));
    }
}
