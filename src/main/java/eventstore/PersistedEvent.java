package eventstore;

import com.google.auto.value.AutoValue;

import transport.EventContext;
import transport.EventData;

/**
 * AutoValue generates the implementation: a stored event's id, payload and context.
 */
@AutoValue
public abstract class PersistedEvent {
    public abstract long getId();
    public abstract EventData getPayload();
    public abstract EventContext getTransportContext();
}
