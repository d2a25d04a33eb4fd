/*
 * Sets status-bar layout and icon colour through system UI flags, and rounds a view's corners
 * through its outline.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;

/**
 * Window and view styling. Image loading and saving live in media.gallery.ImageUtils.
 */
public class ViewStyleUtils {

    /**
     * fullScreen lets the content draw under a transparent status bar; otherwise the content
     * starts below it. lightStatusBar asks for dark status-bar icons, else they are light.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen, boolean lightStatusBar) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // Flags start from zero, so each call replaces every system UI flag set before, not just
        // these.
        int flags = 0;
        if (fullScreen) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // Dark icons exist only from API 23; older releases keep light icons.
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Clips the view to a rounded rectangle of the given radius in pixels.
     */
    public static void setRoundCorner(View view, final int radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The outline is built from the view's current size each time it is asked for, so
                // it follows resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without clipToOutline the outline only shapes the shadow; this makes the content clip as
        // well.
        view.setClipToOutline(true);
    }
}
