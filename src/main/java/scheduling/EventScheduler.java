/*
 * Holds the five collaborators a scheduled event needs, all fixed at construction. EventSendTask
 * reads only guard, eventStore and workScheduler; executor and backendRegistry are kept alongside
 * them unchanged.
 */
package scheduling;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * The state of the datatransport DefaultScheduler that its schedule step uses (DispatchTask type
 * 3, EventSendTask): the library keeps it private.
 */
public class EventScheduler {
    /**
     * One logger shared by every instance, named DefaultScheduler.
     */
    public static final Logger LOGGER = Logger.getLogger("DefaultScheduler");
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final SynchronizationGuard guard;

    public EventScheduler(Executor executor, BackendRegistry backendRegistry, WorkScheduler workScheduler,
                          EventStore eventStore, SynchronizationGuard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.workScheduler = workScheduler;
        this.eventStore = eventStore;
        this.guard = guard;
    }
}
