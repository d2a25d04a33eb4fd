/*
 * Builds an o3_2 in place. k calls h first, so an event already returned by d is copied rather
 * than changed, and then it stores the output of the result builder.
 */
package com.google.android.gms.internal.play_billing;

/**
 * Builder of o3_2; see z0_2 for h() and d().
 */
public final class n3_2 {
    public o3_2 n = new o3_2();
    private boolean built;

    /** Sets the result part from its builder. */
    public n3_2 k(s3_2 resultBuilder) {
        h();
        n.result = (v3_2) resultBuilder.d();
        return this;
    }

    public void h() {
        if (built) {
            o3_2 copy = new o3_2();
            copy.result = n.result;
            copy.flowType = n.flowType;
            n = copy;
            built = false;
        }
    }

    public Object d() {
        built = true;
        return n;
    }
}
