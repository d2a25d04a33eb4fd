/*
 * Plain holder of a result and a flow type. s starts a builder, while r writes the flow type
 * straight into an existing event with no copy step.
 */
package com.google.android.gms.internal.play_billing;

/**
 * A billing log event: the result part and the flow type (a billing library internal), built
 * through n3_2 by AppUtils.createBillingLogEvent.
 */
public final class o3_2 {
    public v3_2 result;
    public int flowType;

    /** A new builder holding an empty event. */
    public static n3_2 s() {
        return new n3_2();
    }

    public static void r(o3_2 event, int flowType) {
        event.flowType = flowType;
    }
}
