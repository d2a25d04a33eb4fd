/*
 * Acts as one of three database callbacks picked by mode: mode 0 and any mode other than 1 walk a
 * cursor of count and transport-name rows and record them as dropped events with different
 * reasons, while mode 1 clears the dropped-event table and stamps the store clock as the last
 * metrics upload time.
 */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public final class DatabaseCleanupFunction implements EventDatabase.Callback {

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0: {
                EventDatabase store = this.store;
                Cursor query = (Cursor) obj;
                // Each row holds the count first and then the transport name. Rows are recorded as too
                // old.
                while (query.moveToNext()) {
                    int count = query.getInt(0);
                    String logSource = query.getString(1);
                    store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource);
                }
                return null;
            }
            case 1: {
                EventDatabase store = this.store;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                // Deleting every dropped row and then setting the upload time starts a new metrics
                // window, since the window start is later read back from last_metrics_upload_ms.
                db.compileStatement("DELETE FROM log_event_dropped").execute();
                db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()).execute();
                return null;
            }
            // Any mode other than 0 or 1 lands here, recording each row's count as dropped for
            // reaching the retry limit.
            default: {
                EventDatabase store = this.store;
                Cursor query = (Cursor) obj;
                while (query.moveToNext()) {
                    int count = query.getInt(0);
                    String logSource = query.getString(1);
                    store.recordLogEventDropped(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, logSource);
                }
                return null;
            }
        }
    }

    public final EventDatabase store;
    public final int mode;

    public DatabaseCleanupFunction(EventDatabase store, int mode) {
        this.mode = mode;
        this.store = store;
    }
}
