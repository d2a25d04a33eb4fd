/*
 * Plain holder of an EventStore and a WorkScheduler, both fixed in the constructor. TaskQueue
 * extends it and adds the guarded executor through which the pair is used.
 */
package purchase;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

/**
 * The state of the datatransport WorkInitializer that its critical section uses (CallbackDispatcher
 * kind 27): every active context of store is scheduled again. The library keeps both private.
 */
public class PurchaseSyncer {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public PurchaseSyncer(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
