package eventstore;

import java.io.Closeable;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

/**
 * Storage for transport events, grouped by context. It is Closeable, so its owner must close it
 * when finished.
 */
public interface EventStoreDao extends Closeable {
    Iterable<TransportContext> loadContexts();

    /**
     * Persists the given event.
     *
     * @param transportContext The transport context that will be persisted
     * @param event            The event that will be persisted
     * @return The persisted event
     */
    PersistedEvent persist(TransportContext transportContext, EventInternal event);

    Iterable<PersistedEvent> loadEvents(TransportContext context);
    int cleanUp();

    void deleteEvents(Iterable<PersistedEvent> persistedEvents);

    void markFailed(Iterable<PersistedEvent> persistedEvents);
    boolean hasEvents(TransportContext context);
    long getNextCallTime(TransportContext context);

    /**
     * The next call time is kept per context.
     */
    void setNextCallTime(TransportContext context, long nextTimeMs);
}
