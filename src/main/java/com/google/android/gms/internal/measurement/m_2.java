/*
 * Adds no behaviour of its own: it only stores the given interceptor in delegate, and the type
 * itself carries the Serializable marker.
 */
package com.google.android.gms.internal.measurement;

import java.io.Serializable;

import t6.g4_2;

/**
 * Wraps a serializable event interceptor, so AnalyticsUtils.wrap can tell a wrapped one from a
 * bare one.
 */
public final class m_2 implements g4_2, Serializable {
    public final g4_2 delegate;

    public m_2(g4_2 delegate) {
        this.delegate = delegate;
    }
}
