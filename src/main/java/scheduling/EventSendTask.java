/*
 * Runnable that stores one event for its TransportContext and then asks the work scheduler to
 * upload that context, with both steps inside one guarded critical section.
 */
package scheduling;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * The critical section of the datatransport DefaultScheduler: the decorated event is stored for
 * its context and the context's upload is scheduled (attempt 1).
 */
public final class EventSendTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportContext context;
    public final EventInternal event;

    public EventSendTask(EventScheduler scheduler, TransportContext context, EventInternal event) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    @Override
    public void run() {
        // Persisting and scheduling share one critical section, so the upload is scheduled only
        // after the event is stored. The section returns null because it has no result.
        scheduler.guard.runCriticalSection(() -> {
            scheduler.eventStore.persist(context, event);
            // Attempt number 1 marks the first scheduling try for this context.
            scheduler.workScheduler.schedule(context, 1);
            return null;
        });
    }
}
