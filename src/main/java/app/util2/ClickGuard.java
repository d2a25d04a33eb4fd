/*
 * One app-wide record of the last accepted click, shared by every caller in every screen.
 */
package app.util2;

import android.os.SystemClock;

/**
 * Remembers the last click, so a second click on the same view within the interval is dropped.
 */
public class ClickGuard {

    private static int lastViewId;
    private static long lastClickTime;

    /**
     * True when the previous click was on the same view id less than interval ms ago. A click
     * that passes becomes the new last click.
     */
    public static synchronized boolean isRepeatedClick(int viewId, long interval) {
        long now = SystemClock.elapsedRealtime();
        // The zero check lets the very first click pass. A dropped click leaves the time
        // unchanged, so the interval counts from the last click that passed; a click on a
        // different id always passes.
        if (viewId == lastViewId && lastClickTime != 0 && now - lastClickTime < interval) {
            return true;
        }
        lastViewId = viewId;
        lastClickTime = now;
        return false;
    }
}
