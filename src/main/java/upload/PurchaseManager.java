/*
 * Bundles the event store and the client health metrics store so that code running Uploader
 * critical sections can reach both through one reference. Both fields are set once in the
 * constructor and never reassigned. No null checks are made, so the caller must supply both
 * stores.
 */
package upload;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * The stores of the datatransport Uploader that its critical sections work on (PurchaseCallback
 * kinds 8 and 9, CallbackDispatcher kind 25). The library keeps them private in Uploader, so they
 * are held here.
 */
public class PurchaseManager {
    public final EventStore eventStore;
    public final ClientHealthMetricsStore clientHealthMetricsStore;

    public PurchaseManager(EventStore eventStore, ClientHealthMetricsStore clientHealthMetricsStore) {
        this.eventStore = eventStore;
        this.clientHealthMetricsStore = clientHealthMetricsStore;
    }
}
