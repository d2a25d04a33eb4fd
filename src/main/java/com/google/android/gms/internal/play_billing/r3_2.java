/*
 * Holds one response code. r hands out a new z0_2 builder, while u writes the code directly into
 * an existing payload without copying it.
 */
package com.google.android.gms.internal.play_billing;

/**
 * A billing log payload that carries one response code (a billing library internal), built by
 * AppUtils.createBillingLogPayload through z0_2.
 */
public final class r3_2 {
    public int responseCode;

    /** A new builder holding an empty payload. */
    public static z0_2 r() {
        return new z0_2();
    }

    public static void u(r3_2 payload, int responseCode) {
        payload.responseCode = responseCode;
    }
}
