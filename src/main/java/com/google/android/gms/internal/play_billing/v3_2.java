/*
 * Plain holder of a response code, a debug message and an event name. s starts an s3_2 builder,
 * while r sets the event name directly on a result.
 */
package com.google.android.gms.internal.play_billing;

/**
 * The result part of a billing log event: response code, debug message and event name (a billing
 * library internal), built through s3_2.
 */
public final class v3_2 {
    public int responseCode;
    public String debugMessage;
    public int eventName;

    /** A new builder holding an empty result. */
    public static s3_2 s() {
        return new s3_2();
    }

    public static void r(v3_2 result, int eventName) {
        result.eventName = eventName;
    }
}
