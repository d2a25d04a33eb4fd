package eventstore;

import java.io.Closeable;

import transport.EventContext;
import transport.EventData;

/**
 * Storage for transport events, grouped by context. It is Closeable, so its owner must close it
 * when finished.
 */
public interface EventStoreDao extends Closeable {
    Iterable<EventContext> loadContexts();

    /**
     * Persists the given event.
     *
     * @param transportContext The transport context that will be persisted
     * @param event            The event that will be persisted
     * @return The persisted event
     */
    PersistedEvent persist(EventContext transportContext, EventData event);

    Iterable<PersistedEvent> loadEvents(EventContext context);
    int countEvents();

    void deleteEvents(Iterable<PersistedEvent> persistedEvents);

    void markFailed(Iterable<PersistedEvent> persistedEvents);
    boolean hasEvents(EventContext context);
    long getNextCallTime(EventContext context);

    /**
     * The next call time is kept per context.
     */
    void setNextCallTime(EventContext context, long nextTimeMs);
}
