/*
 * Runnable that reads the current entry from installations.c and passes it to installations.j, on
 * whatever thread runs it.
 */
package registration;

import com.google.firebase.installations.a_2;

/**
 * The background step that follows getId (ActionRunnable branch 10): the library would register
 * the new id with the Firebase installations backend, which this app has none of; the task reads
 * the stored entry again and keeps its id as the current one.
 */
public final class RegistrationTask implements Runnable {
    public final a_2 installations;
    public final boolean forceRefresh;

    public RegistrationTask(a_2 installations, boolean forceRefresh) {
        this.installations = installations;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void run() {
        // The entry is read at run time rather than when the task is created, so a write made
        // after the task was queued is the one passed on.
        installations.j(installations.c.read());
    }
}
