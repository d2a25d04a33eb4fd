package eventstore;

/**
 * Store actions for wiping all events, reading metrics and counting dropped events.
 */
public interface EventStoreCleaner {
    void clearAll();

    com.google.android.datatransport.runtime.firebase.transport.ClientMetrics getStore();

    void recordDropped(long droppedCount, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason code, String reason);
}
