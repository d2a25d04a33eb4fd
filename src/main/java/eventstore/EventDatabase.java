/*
 * Persists transport events in SQLite and answers queries about them. Every operation gets its
 * connection from getDb, which retries while SQLite reports the database locked, and most
 * operations run through inTransaction, which commits only when its callback returns normally.
 * Events hang off a transport_contexts row matched on backend name, priority and Base64 extras;
 * insertEvent creates that row on first use, and setNextCallTime updates or inserts it. Reads
 * rebuild each EventInternal from its events row and take chunked payloads from event_payloads in
 * sequence order. Dropped events are tallied in log_event_dropped, which loadClientMetrics
 * reports.
 */
package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.os.SystemClock;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import app.support.DispatchFunction;
import app.support.InstallerDispatchFunction;

/**
 * SQLite store of transport events (tables of StoreSchema). Events are kept per transport context
 * until they are deleted after a successful send, fail MAX_RETRIES times, or grow older than the
 * configured clean-up age; every event dropped that way is counted in log_event_dropped.
 * Payloads longer than maxBlobByteSizePerRow are stored in chunks in event_payloads. Each store
 * method runs in its own transaction; runCriticalSection groups several into one.
 */
public class EventDatabase implements EventStoreDao, ClientHealthMetricsStore, SynchronizationGuard {
    /** Encoding assumed for payloads stored without one. */
    public static final Encoding encodingType = Encoding.of("proto");
    /** An event whose send failed this many times is dropped. */
    public static final int MAX_RETRIES = 16;
    /**
     * There are 50 ms between attempts to open or lock, so the default 10,000 ms timeout allows
     * about 200 attempts.
     */
    private static final int LOCK_RETRY_BACK_OFF_MILLIS = 50;

    /**
     * Read for the cleanUp cutoff and for the time passed when loadClientMetrics builds its
     * window.
     */
    public final Clock clock;
    /**
     * Used only to time lock retries in retryIfDbLocked.
     */
    public final Clock monotonicClock;
    public final EventStoreSettings config;
    public final StoreSchema schema;
    /**
     * Supplies the app namespace that loadClientMetrics puts into the metrics.
     */
    public final Provider<String> packageName;

    public EventDatabase(Clock clock, Clock monotonicClock, EventStoreSettings config, StoreSchema schema, Provider<String> packageName) {
        this.clock = clock;
        this.monotonicClock = monotonicClock;
        this.config = config;
        this.schema = schema;
        this.packageName = packageName;
    }

    /**
     * The store of the app: database name, schema version and settings come from the providers of
     * this package; wall time stamps the events and uptime times the lock retries.
     */
    public EventDatabase(Context context) {
        this(new WallTimeClock(), new UptimeClock(),
                (EventStoreSettings) ConfigProviderFactory.SingletonHolder.INSTANCE.get(),
                new StoreSchema(context, (String) EventsNameFactory.SingletonHolder.INSTANCE.get(), (Integer) SchemaVersionFactory.SingletonHolder.INSTANCE.get()),
                context::getPackageName);
    }

    /** A step run on a database or a cursor. */
    public interface Callback {
        /**
         * input is a SQLiteDatabase or a Cursor, depending on the caller, and each caller casts
         * the Object result back to the type it expects.
         */
        Object apply(Object input);
    }

    /**
     * The work that retryIfDbLocked repeats; unlike Callback, it takes no input.
     */
    private interface Producer {
        Object produce();
    }

    /** One metadata row of an event. */
    public static final class Metadata {
        public final String key;
        public final String value;

        public Metadata(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /** Runs function on the cursor and closes the cursor afterwards, also when function throws. */
    public static Object tryWithCursor(Cursor cursor, Callback function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Opens the database, retrying while another connection holds the lock; after
     * criticalSectionEnterTimeoutMs it gives up with a timeout exception.
     */
    public SQLiteDatabase getDb() {
        return (SQLiteDatabase) retryIfDbLocked(schema::getWritableDatabase, InstallerDispatchFunction.DB_OPEN_TIMEOUT);
    }

    /**
     * Only SQLiteDatabaseLockedException is retried, and any other exception propagates at once.
     * The deadline runs from the first attempt: with a 10,000 ms timeout, a lock held for 12 s
     * ends in whatever failureHandler returns or throws, after about 200 attempts.
     */
    private Object retryIfDbLocked(Producer producer, Callback failureHandler) {
        long startTime = monotonicClock.getTime();
        while (true) {
            try {
                return producer.produce();
            } catch (SQLiteDatabaseLockedException e) {
                if (monotonicClock.getTime() >= startTime + config.getCriticalSectionEnterTimeoutMs()) {
                    return failureHandler.apply(e);
                }
                SystemClock.sleep(LOCK_RETRY_BACK_OFF_MILLIS);
            }
        }
    }

    /** Runs function on the database in one transaction, committed only when it returns. */
    public Object inTransaction(Callback function) {
        // If function throws, setTransactionSuccessful is skipped, endTransaction rolls the work
        // back, and the exception propagates.
        SQLiteDatabase db = getDb();
        db.beginTransaction();
        try {
            Object result = function.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public <T> T runCriticalSection(SynchronizationGuard.CriticalSection<T> criticalSection) {
        SQLiteDatabase db = getDb();
        // Only beginTransaction is retried here; getDb above has already retried the open with its
        // own timeout.
        retryIfDbLocked(() -> {
            db.beginTransaction();
            return null;
        }, InstallerDispatchFunction.LOCK_TIMEOUT);
        try {
            // If execute throws, the finally block ends the transaction without marking it
            // successful, so the work is rolled back.
            T result = criticalSection.execute();
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    // Rows of transport_contexts match on backend name, priority and extras (Base64, or NULL).
    private static String contextSelection(TransportContext context) {
        // In SQL, "= ?" never matches a NULL column, so contexts without extras need "is null";
        // contextArgs supplies two or three arguments to match the placeholders.
        return context.getExtras() == null ? "backend_name = ? and priority = ? and extras is null" : "backend_name = ? and priority = ? and extras = ?";
    }

    private static String[] contextArgs(TransportContext context) {
        String backendName = context.getBackendName();
        // Priority is stored as its int mapping, so the text of that number is what gets compared.
        String priority = String.valueOf(PriorityMapping.toInt(context.getPriority()));
        if (context.getExtras() == null) {
            return new String[]{backendName, priority};
        }
        // The Base64 text must be made the same way as in ensureContextId and setNextCallTime, or
        // stored rows stop matching.
        return new String[]{backendName, priority, Base64.encodeToString(context.getExtras(), Base64.DEFAULT)};
    }

    /** The row id of the context, or null when the context was never stored. */
    public Long getContextId(SQLiteDatabase db, TransportContext context) {
        return (Long) tryWithCursor(db.query("transport_contexts", new String[]{"_id"}, contextSelection(context), contextArgs(context), null, null, null), InstallerDispatchFunction.FIRST_LONG_OR_NULL);
    }

    /**
     * Looks the context up before inserting it, so later events of the same context reuse its row.
     * A new row starts with next_request_ms 0 and leaves extras NULL when there are none, which is
     * the form contextSelection matches.
     */
    private long ensureContextId(SQLiteDatabase db, TransportContext context) {
        Long contextId = getContextId(db, context);
        if (contextId != null) {
            return contextId;
        }
        ContentValues values = new ContentValues();
        values.put("backend_name", context.getBackendName());
        values.put("priority", PriorityMapping.toInt(context.getPriority()));
        values.put("next_request_ms", 0);
        if (context.getExtras() != null) {
            values.put("extras", Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
        }
        return db.insert("transport_contexts", null, values);
    }

    /** Size of the database file in bytes (page count times page size). */
    public long getByteSize() {
        SQLiteDatabase db = getDb();
        // Example: 2560 pages of 4096 bytes give 10,485,760 bytes, which is exactly the default
        // storage limit.
        long pageCount = (Long) tryWithCursor(db.rawQuery("PRAGMA page_count", new String[0]), DispatchFunction.FIRST_LONG_OR_ZERO);
        long pageSize = (Long) tryWithCursor(db.rawQuery("PRAGMA page_size", new String[0]), DispatchFunction.FIRST_LONG_OR_ZERO);
        return pageCount * pageSize;
    }

    @Override
    public Iterable<TransportContext> loadContexts() {
        return (Iterable<TransportContext>) inTransaction(DispatchFunction.LOAD_CONTEXTS_WITH_EVENTS);
    }

    /**
     * Stores the event under its context. When the database has reached maxStorageSizeInBytes the
     * event is not stored: it is counted as dropped (CACHE_FULL) and null is returned.
     */
    @Override
    public PersistedEvent persist(TransportContext transportContext, EventInternal event) {
        // The size check, the context row, the event, its chunks and its metadata share one
        // transaction, so an exception in any step leaves none of them stored.
        long eventId = (Long) inTransaction(db -> insertEvent((SQLiteDatabase) db, transportContext, event));
        // The -1 from the full-store branch, like any id below 1, becomes null instead of a
        // PersistedEvent.
        if (eventId < 1) {
            return null;
        }
        return new PersistedEventValue(eventId, transportContext, event);
    }

    private long insertEvent(SQLiteDatabase db, TransportContext transportContext, EventInternal event) {
        // The size is measured before this insert, so one event can take the file past the limit.
        if (getByteSize() >= config.getMaxStorageSizeInBytes()) {
            // recordLogEventDropped opens its own inTransaction, nested inside the one that
            // persist opened.
            recordLogEventDropped(1, LogEventDropped.Reason.CACHE_FULL, event.getTransportName());
            return -1;
        }
        long contextId = ensureContextId(db, transportContext);
        int maxBlobSize = config.getMaxBlobByteSizePerRow();
        byte[] payload = event.getEncodedPayload().getBytes();
        // A payload of exactly maxBlobSize bytes is still stored inline; one byte more sends it to
        // event_payloads.
        boolean inline = payload.length <= maxBlobSize;
        ContentValues values = new ContentValues();
        values.put("context_id", contextId);
        values.put("transport_name", event.getTransportName());
        values.put("timestamp_ms", event.getEventMillis());
        values.put("uptime_ms", event.getUptimeMillis());
        values.put("payload_encoding", event.getEncodedPayload().getEncoding().getName());
        values.put("code", event.getCode());
        values.put("num_attempts", 0);
        values.put("inline", inline);
        // Chunked rows keep an empty blob here, and readers see inline false and fetch the chunks
        // instead.
        values.put("payload", inline ? payload : new byte[0]);
        long eventId = db.insert("events", null, values);
        if (!inline) {
            // Chunks are numbered from 1; reading them back in sequence_num order rebuilds the
            // payload.
            int sequence = 1;
            // Example with maxBlobSize 81,920 and a 200,000-byte payload: the chunks start at 0,
            // 81,920 and 163,840, hold 81,920, 81,920 and 36,160 bytes, and get sequence numbers
            // 1, 2 and 3.
            for (int start = 0; start < payload.length; start += maxBlobSize) {
                ContentValues chunk = new ContentValues();
                chunk.put("event_id", eventId);
                chunk.put("sequence_num", sequence++);
                chunk.put("bytes", Arrays.copyOfRange(payload, start, Math.min(start + maxBlobSize, payload.length)));
                db.insert("event_payloads", null, chunk);
            }
        }
        // Each metadata entry becomes its own event_metadata row, keyed by the new event id.
        for (Map.Entry<String, String> entry : event.getMetadata().entrySet()) {
            ContentValues metadata = new ContentValues();
            metadata.put("event_id", eventId);
            metadata.put("name", entry.getKey());
            metadata.put("value", entry.getValue());
            db.insert("event_metadata", null, metadata);
        }
        return eventId;
    }

    /**
     * Up to limit events of exactly this context (same priority), without their metadata. The list
     * is mutable.
     */
    public List<PersistedEvent> loadEvents(SQLiteDatabase db, TransportContext context, int limit) {
        // A context with no row yet returns the empty list without querying events.
        List<PersistedEvent> events = new ArrayList<>();
        Long contextId = getContextId(db, context);
        if (contextId == null) {
            return events;
        }
        // The column order fixes the indexes read below: 0 _id, 1 transport_name, 2 timestamp_ms,
        // 3 uptime_ms, 4 payload_encoding, 5 payload, 6 code, 7 inline. limit becomes the SQL
        // LIMIT.
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                Encoding encoding = cursor.isNull(4) ? encodingType : Encoding.of(cursor.getString(4));
                // inline is stored as 1 or 0; a row with 0 gets its payload from readPayload
                // instead of the empty blob in column 5.
                byte[] payload = cursor.getInt(7) != 0 ? cursor.getBlob(5) : readPayload(db, id);
                EventInternal.Builder builder = EventInternal.builder()
                        .setTransportName(cursor.getString(1))
                        .setEventMillis(cursor.getLong(2))
                        .setUptimeMillis(cursor.getLong(3))
                        .setEncodedPayload(new EncodedPayload(encoding, payload));
                // A NULL code leaves the builder's code unset instead of setting it to 0.
                if (!cursor.isNull(6)) {
                    builder.setCode(cursor.getInt(6));
                }
                // Each event keeps the caller's context object rather than one rebuilt from the
                // row.
                events.add(new PersistedEventValue(id, context, builder.build()));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    private byte[] readPayload(SQLiteDatabase db, long eventId) {
        // Ordering by sequence_num puts the chunks back in the order insertEvent cut them.
        return (byte[]) tryWithCursor(db.query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num"), DispatchFunction.JOIN_BLOBS);
    }

    /**
     * One batch (loadBatchSize) of events of the context, topped up with events of the same
     * backend at other priorities, each with its metadata.
     */
    @Override
    public Iterable<PersistedEvent> loadEvents(TransportContext context) {
        // hasEvents passes 0 to the same EventLoadFunction; the third argument picks which result
        // is built.
        return (Iterable<PersistedEvent>) inTransaction(new EventLoadFunction(this, context, 1));
    }

    /**
     * Deletes the events older than eventCleanUpAge, counts them as dropped (MESSAGE_TOO_OLD) per
     * transport name, and returns how many were deleted.
     */
    @Override
    public int cleanUp() {
        // The cutoff is computed once, so the count and the delete see the same rows. Example with
        // the 7-day default of 604,800,000 ms: an event stamped 604,800,001 ms before now is
        // deleted, and one stamped exactly 604,800,000 ms before now is kept, because the test is
        // a strict less-than.
        String cutoff = String.valueOf(clock.getTime() - config.getEventCleanUpAge());
        return (Integer) inTransaction(db -> {
            SQLiteDatabase database = (SQLiteDatabase) db;
            // The count must run before the delete, while the old rows still exist.
            tryWithCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", new String[]{cutoff}), new DatabaseCleanupFunction(this, 0));
            return database.delete("events", "timestamp_ms < ?", new String[]{cutoff});
        });
    }

    private static String[] idArgs(Iterable<PersistedEvent> persistedEvents) {
        List<String> ids = new ArrayList<>();
        for (PersistedEvent event : persistedEvents) {
            ids.add(String.valueOf(event.getId()));
        }
        return ids.toArray(new String[0]);
    }

    /**
     * Example: a count of 3 gives "?,?,?", and a count of 0 gives an empty string, which is why
     * callers return early when there are no ids.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    /** Deletes the given events (sent successfully), with their metadata and payload chunks. */
    @Override
    public void deleteEvents(Iterable<PersistedEvent> persistedEvents) {
        String[] ids = idArgs(persistedEvents);
        // With no events, nothing runs, not even a transaction.
        if (ids.length == 0) {
            return;
        }
        // Each id is bound as its own argument, so the IN list has exactly one placeholder per id.
        inTransaction(db -> ((SQLiteDatabase) db).delete("events", "_id in (" + placeholders(ids.length) + ")", ids));
    }

    /**
     * Counts one more failed attempt for each given event; events that reached MAX_RETRIES are
     * deleted and counted as dropped (MAX_RETRIES_REACHED).
     */
    @Override
    public void markFailed(Iterable<PersistedEvent> persistedEvents) {
        String[] ids = idArgs(persistedEvents);
        if (ids.length == 0) {
            return;
        }
        String maxRetries = String.valueOf(MAX_RETRIES);
        inTransaction(db -> {
            SQLiteDatabase database = (SQLiteDatabase) db;
            // Only the given events gain an attempt, but the count and the delete below take every
            // event at or above MAX_RETRIES. Example: an event at 15 attempts that fails again
            // reaches 16 and is counted and deleted in this same call.
            database.execSQL("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in (" + placeholders(ids.length) + ")", ids);
            tryWithCursor(database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= ? GROUP BY transport_name", new String[]{maxRetries}), new DatabaseCleanupFunction(this, 2));
            // Uses the same threshold string as the count above, so every counted row is the one
            // removed.
            database.delete("events", "num_attempts >= ?", new String[]{maxRetries});
            return null;
        });
    }

    @Override
    public boolean hasEvents(TransportContext context) {
        return (Boolean) inTransaction(new EventLoadFunction(this, context, 0));
    }

    /** The stored next call time of the context, 0 when none was set. */
    @Override
    public long getNextCallTime(TransportContext context) {
        // A single read, so no transaction is opened.
        return (Long) tryWithCursor(getDb().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE " + contextSelection(context), contextArgs(context)), DispatchFunction.FIRST_LONG_OR_ZERO);
    }

    @Override
    public void setNextCallTime(TransportContext context, long nextTimeMs) {
        inTransaction(db -> {
            SQLiteDatabase database = (SQLiteDatabase) db;
            ContentValues values = new ContentValues();
            values.put("next_request_ms", nextTimeMs);
            // Updates first; when no row matched, a context row is inserted with the same
            // next_request_ms, so the call also works for contexts that never stored an event.
            if (database.update("transport_contexts", values, contextSelection(context), contextArgs(context)) < 1) {
                values.put("backend_name", context.getBackendName());
                values.put("priority", PriorityMapping.toInt(context.getPriority()));
                if (context.getExtras() != null) {
                    values.put("extras", Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
                }
                database.insert("transport_contexts", null, values);
            }
            return null;
        });
    }

    @Override
    public void close() {
        schema.close();
    }

    /** Clears the dropped-event counts and starts a new metrics window now. */
    @Override
    public void resetClientMetrics() {
        inTransaction(new DatabaseCleanupFunction(this, 1));
    }

    /**
     * Metrics since the last resetClientMetrics: dropped-event counts per log source and reason, the time
     * window, and the current and maximum storage size.
     */
    @Override
    public ClientMetrics loadClientMetrics() {
        // All rows, the window and the size are read inside one transaction.
        return (ClientMetrics) inTransaction(db -> {
            SQLiteDatabase database = (SQLiteDatabase) db;
            Map<String, List<LogEventDropped>> droppedBySource = new HashMap<>();
            Cursor cursor = database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]);
            try {
                while (cursor.moveToNext()) {
                    // Rows are grouped by log_source, giving each source one LogSourceMetrics with
                    // one entry per reason row.
                    List<LogEventDropped> dropped = droppedBySource.get(cursor.getString(0));
                    if (dropped == null) {
                        dropped = new ArrayList<>();
                        droppedBySource.put(cursor.getString(0), dropped);
                    }
                    // The reason is stored as the enum's number, and toReason maps it back.
                    dropped.add(LogEventDropped.newBuilder().setReason(toReason(cursor.getInt(1))).setEventsDroppedCount(cursor.getLong(2)).build());
                }
            } finally {
                cursor.close();
            }
            ClientMetrics.Builder builder = ClientMetrics.newBuilder();
            for (Map.Entry<String, List<LogEventDropped>> entry : droppedBySource.entrySet()) {
                builder.addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource(entry.getKey()).setLogEventDroppedList(entry.getValue()).build());
            }
            builder.setWindow((TimeWindow) new LastUploadTimeMapper(clock.getTime(), 0).apply(database));
            builder.setGlobalMetrics(GlobalMetrics.newBuilder().setStorageMetrics(StorageMetrics.newBuilder().setCurrentCacheSizeBytes(getByteSize()).setMaxCacheSizeBytes(config.getMaxStorageSizeInBytes()).build()).build());
            builder.setAppNamespace(packageName.get());
            return builder.build();
        });
    }

    /**
     * A linear search over the Reason values; a stored number that no value has becomes
     * REASON_UNKNOWN instead of throwing.
     */
    private static LogEventDropped.Reason toReason(int number) {
        for (LogEventDropped.Reason reason : LogEventDropped.Reason.values()) {
            if (reason.getNumber() == number) {
                return reason;
            }
        }
        return LogEventDropped.Reason.REASON_UNKNOWN;
    }

    /** Adds droppedCount to the count stored for this log source and reason. */
    @Override
    public void recordLogEventDropped(long droppedCount, LogEventDropped.Reason reason, String logSource) {
        inTransaction(db -> {
            SQLiteDatabase database = (SQLiteDatabase) db;
            String reasonNumber = Integer.toString(reason.getNumber());
            // An existing pair is increased and a new pair is inserted with droppedCount as its
            // first count. Example: a stored count of 3 plus droppedCount 2 gives 5.
            boolean exists = (Boolean) tryWithCursor(database.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", new String[]{logSource, reasonNumber}), DispatchFunction.HAS_ROWS);
            if (exists) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?", new Object[]{droppedCount, logSource, reason.getNumber()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", droppedCount);
                database.insert("log_event_dropped", null, values);
            }
            return null;
        });
    }
}
