package com.google.android.gms.internal.play_billing;

/**
 * Builder of r3_2. n is the payload being built; h() makes it safe to change again after d()
 * handed it out.
 */
public final class z0_2 {
    public r3_2 n = new r3_2();
    /**
     * Set by d, and cleared by h once h has swapped in a copy.
     */
    private boolean built;

    public void h() {
        if (built) {
            // Copying responseCode, the payload's only field, keeps the value already set while
            // detaching from the instance that d returned.
            r3_2 copy = new r3_2();
            copy.responseCode = n.responseCode;
            n = copy;
            built = false;
        }
    }

    public Object d() {
        built = true;
        return n;
    }
}
