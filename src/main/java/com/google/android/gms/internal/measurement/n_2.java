/*
 * Stores the given interceptor unchanged in delegate and adds no behaviour of its own.
 */
package com.google.android.gms.internal.measurement;

import t6.g4_2;

/**
 * Wraps an event interceptor that is not serializable; see m_2.
 */
public final class n_2 implements g4_2 {
    public final g4_2 delegate;

    public n_2(g4_2 delegate) {
        this.delegate = delegate;
    }
}
