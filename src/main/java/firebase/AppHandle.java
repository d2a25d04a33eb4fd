/*
 * Holds an app's Context and a deleted flag; checkActive throws IllegalStateException once deleted
 * is set, so callers run it before touching context.
 */
package firebase;

import android.content.Context;

/**
 * The part of a FirebaseApp that the installations code (ActionRunnable branch 10) reads: its
 * context, and the check that the app was not deleted (FirebaseApp keeps that check private).
 */
public class AppHandle {
    public final Context context;
    /**
     * Set from outside; nothing here ever clears it again.
     */
    public boolean deleted;

    public AppHandle(Context context) {
        this.context = context;
    }

    public void checkActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
