/*
 * Builds a v3_2 with the chained setters l and k, each of which calls h first so that a result
 * already handed out by d stays unchanged.
 */
package com.google.android.gms.internal.play_billing;

/**
 * Builder of v3_2; see z0_2 for h() and d().
 */
public final class s3_2 {
    public v3_2 n = new v3_2();
    private boolean built;

    public s3_2 l(int responseCode) {
        h();
        n.responseCode = responseCode;
        return this;
    }

    public s3_2 k(String debugMessage) {
        h();
        n.debugMessage = debugMessage;
        return this;
    }

    public void h() {
        if (built) {
            // The copy takes all three fields, including eventName, which no setter here writes;
            // otherwise a result rebuilt after d would lose it.
            v3_2 copy = new v3_2();
            copy.responseCode = n.responseCode;
            copy.debugMessage = n.debugMessage;
            copy.eventName = n.eventName;
            n = copy;
            built = false;
        }
    }

    public Object d() {
        built = true;
        return n;
    }
}
