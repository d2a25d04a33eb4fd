/*
 * Combines the store and scheduler inherited from PurchaseSyncer with a GuardedExecutor built from
 * the given executor and guard. Work is handed over as a critical section: post returns at once,
 * and the section runs later on the executor's thread inside runCriticalSection.
 */
package queue;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import purchase.PurchaseSyncer;

/**
 * The datatransport WorkInitializer (its constructor and fields are not public). ActionRunnable
 * branch 9 is its ensureContextsScheduled: executor.post runs, on the executor and under the
 * guard, the critical section that schedules every active context of the store again
 * (CallbackDispatcher kind 27, the PurchaseSyncer part).
 */
public class TaskQueue extends PurchaseSyncer {
    public final GuardedExecutor executor;

    public TaskQueue(Executor executor, EventStore store, WorkScheduler scheduler, SynchronizationGuard guard) {
        super(store, scheduler);
        this.executor = new GuardedExecutor(executor, guard);
    }

    /** Runs critical sections on an executor, each inside the guard. */
    public static final class GuardedExecutor {
        public final Executor executor;
        public final SynchronizationGuard guard;

        public GuardedExecutor(Executor executor, SynchronizationGuard guard) {
            this.executor = executor;
            this.guard = guard;
        }

        public void post(SynchronizationGuard.CriticalSection<?> section) {
            // Each post becomes a separate critical section. Two posts run in whatever order the
            // executor gives them, and the section's result is discarded.
            executor.execute(() -> guard.runCriticalSection(section));
        }
    }
}
