/*
 * Immutable holder of a stored event's row id, transport context and payload, created by
 * EventDatabase when it persists or loads an event. The constructor rejects null, so the getters
 * never return null and equals and hashCode can use the fields without checks. equals compares
 * against any PersistedEvent through its getters, so two implementations holding the same values
 * are equal.
 */
package eventstore;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * The value implementation of PersistedEvent: equal when id, context and payload are equal. Null
 * context or payload is rejected with NullPointerException.
 */
final class PersistedEventValue extends PersistedEvent {
    private final long id;
    private final TransportContext transportContext;
    private final EventInternal payload;

    PersistedEventValue(long id, TransportContext transportContext, EventInternal payload) {
        this.id = id;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public EventInternal getPayload() {
        return payload;
    }

    @Override
    public TransportContext getTransportContext() {
        return transportContext;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent that = (PersistedEvent) other;
        return id == that.getId() && transportContext.equals(that.getTransportContext()) && payload.equals(that.getPayload());
    }

    @Override
    public int hashCode() {
        // The long id is folded into an int by XOR of its two halves, then the context and the
        // payload are mixed in by multiplying and XOR, in the same order equals compares them.
        int h = (int) (id ^ (id >>> 32)) ^ 1000003;
        h = h * 1000003 ^ transportContext.hashCode();
        return h * 1000003 ^ payload.hashCode();
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + id + ", transportContext=" + transportContext + ", payload=" + payload + "}";
    }
}
