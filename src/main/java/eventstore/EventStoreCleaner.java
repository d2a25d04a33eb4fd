package eventstore;

/**
 * Store actions for wiping all events, reading metrics and counting dropped events.
 */
public interface EventStoreCleaner {
    void clearAll();

    metrics.MetricsSnapshot getStore();

    void recordDropped(long droppedCount, metrics.DroppedEvent.DropReason code, String reason);
}
