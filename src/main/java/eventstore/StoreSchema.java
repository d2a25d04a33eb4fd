/*
 * Opens the event database through SQLiteOpenHelper. onConfigure turns foreign keys on before
 * anything else runs, and onCreate builds the tables from CREATE_TABLES and seeds the single
 * metrics-state row. Any version mismatch, up or down, goes through recreate, which drops every
 * table in DROP_TABLES and calls onCreate again. The helper compares against the constructor's
 * version argument; the static version field is what SchemaVersionFactory hands out.
 */
package eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema of the event database (version 5 of the transport event layout): events with inline or
 * chunked payloads, their metadata, transport contexts, dropped-event counts and the time of the
 * last metrics upload. A database of any other version is dropped and created anew, so stored
 * events do not survive a version change.
 */
public final class StoreSchema extends SQLiteOpenHelper {
    /**
     * Mutable and public; nothing in this class reads it, because the helper uses the version
     * passed to the constructor.
     */
    public static int version = 5;

    /**
     * The order matters: transport_contexts comes before events, and events before event_metadata
     * and event_payloads, because each later table references an earlier one. The unique index
     * allows one context row per backend, priority and extras combination.
     */
    private static final String[] CREATE_TABLES = {
            "CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL, extras BLOB)",
            "CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)",
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL, inline BOOLEAN NOT NULL DEFAULT 1, payload_encoding TEXT, FOREIGN KEY (context_id) REFERENCES transport_contexts(_id) ON DELETE CASCADE)",
            "CREATE INDEX events_backend_id on events(context_id)",
            "CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE)",
            "CREATE TABLE event_payloads (sequence_num INTEGER NOT NULL, event_id INTEGER NOT NULL, bytes BLOB NOT NULL, FOREIGN KEY (event_id) REFERENCES events(_id) ON DELETE CASCADE, PRIMARY KEY (sequence_num, event_id))",
            "CREATE TABLE log_event_dropped (log_source VARCHAR(45) NOT NULL, reason INTEGER NOT NULL, events_dropped_count BIGINT NOT NULL, PRIMARY KEY(log_source, reason))",
            "CREATE TABLE global_log_event_state (last_metrics_upload_ms BIGINT PRIMARY KEY)",
    };

    /**
     * Tables that hold foreign keys are dropped before the tables they reference, so no drop has
     * to cascade into a table that is still there.
     */
    private static final String[] DROP_TABLES = {
            "DROP TABLE IF EXISTS event_payloads",
            "DROP TABLE IF EXISTS event_metadata",
            "DROP TABLE IF EXISTS events",
            "DROP TABLE IF EXISTS transport_contexts",
            "DROP TABLE IF EXISTS log_event_dropped",
            "DROP TABLE IF EXISTS global_log_event_state",
    };

    public StoreSchema(Context context, String name, int version) {
        // A null cursor factory gives the default cursors.
        super(context, name, null, version);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        // ON DELETE CASCADE removes the metadata and payload chunks of deleted events.
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
        // The metrics window of a new database starts at its creation.
        db.execSQL("INSERT INTO global_log_event_state VALUES (?)", new Object[]{System.currentTimeMillis()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any newer version wipes the data; there is no step-by-step migration.
        recreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without this override, SQLiteOpenHelper would throw on a downgrade; here an older
        // version is rebuilt the same way.
        recreate(db);
    }

    private void recreate(SQLiteDatabase db) {
        for (String sql : DROP_TABLES) {
            db.execSQL(sql);
        }
        // The helper runs onUpgrade and onDowngrade inside its transaction, so the drops and the
        // re-creation commit together. onCreate also inserts a fresh metrics-state row, which
        // restarts the metrics window.
        onCreate(db);
    }
}
