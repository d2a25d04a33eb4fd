/*
 * Builds the metrics time window ending at a given timestamp. Mode 0 queries the stored last
 * upload time and passes the cursor to a mode 1 mapper carrying the same timestamp, which turns
 * the first column of that row into the window start.
 */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

public final class LastUploadTimeMapper implements EventDatabase.Callback {

    @Override
    public final Object apply(Object input) {
        switch (mode) {
            case 0: {
                long millis = this.timestamp;
                return EventDatabase.tryWithCursor(((SQLiteDatabase) input).rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new LastUploadTimeMapper(millis, 1));
            }
            default: {
                long millis = this.timestamp;
                Cursor query = (Cursor) input;
                query.moveToNext();
                // For example a stored 1000 with timestamp 5000 gives a window from 1000 to 5000
                // ms.
                return TimeWindow.newBuilder().setStartMs(query.getLong(0)).setEndMs(millis).build();
            }
        }
    }

    public final long timestamp;
    public final int mode;

    public LastUploadTimeMapper(long timeMs, int mode) {
        this.mode = mode;
        this.timestamp = timeMs;
    }
}
