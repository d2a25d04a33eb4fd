/*
 * Static logging helper whose private constructor keeps it from being instantiated; f passes the
 * tag, message and cause to Log.w.
 */
package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Logging of the billing log builders (a billing library internal), as AppUtils uses it.
 */
public final class s_2 {
    private s_2() {
    }

    /** Logs a warning with its cause. */
    public static void f(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
