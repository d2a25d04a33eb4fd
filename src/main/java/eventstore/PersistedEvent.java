/*
 * Describes a stored event by its row id, its payload and its transport context; AutoValue
 * generates the value implementation.
 */
package eventstore;

import com.google.auto.value.AutoValue;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

@AutoValue
public abstract class PersistedEvent {
    public abstract long getId();
    public abstract EventInternal getPayload();
    public abstract TransportContext getTransportContext();
}
