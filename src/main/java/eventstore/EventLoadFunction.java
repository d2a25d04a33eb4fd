/*
 * Runs against an open database for one transport context, chosen by mode. Mode 0 answers whether
 * the context has any stored event; other modes load up to one batch of events, first at the
 * context's own priority and then topping up from the other priorities, then fetch all their
 * metadata in a single query and rebuild each event that has metadata with those entries attached.
 * The returned list keeps load order.
 */
package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import com.google.android.datatransport.Priority;
import app.support.InstallerDispatchFunction;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.EventInternal;

public final class EventLoadFunction implements EventDatabase.Callback {

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0: {
                EventDatabase store = this.store;
                TransportContext context = this.transportContext;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                Long contextId = store.getContextId(db, context);
                // A context with no stored id cannot own events, so false is returned without
                // querying; otherwise a query limited to one row is handed to tryWithCursor with
                // MOVE_TO_FIRST_ROW.
                return contextId == null ? Boolean.valueOf(false) : EventDatabase.tryWithCursor(store.getDb().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), InstallerDispatchFunction.MOVE_TO_FIRST_ROW);
            }
            default: {
                EventDatabase store = this.store;
                TransportContext context = this.transportContext;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                List<PersistedEvent> events = store.loadEvents(db, context, store.config.getLoadBatchSize());
                // 当前优先级不足一批时，用其他优先级的事件补足
                Priority[] values = Priority.values();
                int length = values.length;
                int i = 0;
                while (i < length) {
                    Priority priority = values[i];
                    if (priority != context.getPriority()) {
                        // Room left in the batch is recomputed per priority; e.g. batch size 200
                        // with 150 loaded leaves 50, so the next priority is asked for at most 50,
                        // and once the count reaches 200 the loop stops.
                        int remaining = store.config.getLoadBatchSize() - events.size();
                        if (remaining <= 0) {
                            break;
                        }
                        events.addAll(store.loadEvents(db, context.withPriority(priority), remaining));
                    }
                    ++i;
                }
                HashMap metadataByEvent = new HashMap();
                // Builds a comma-separated id filter, e.g. ids 4 and 7 give "event_id IN (4,7)",
                // so all metadata is read in one query.
                StringBuilder sb = new StringBuilder("event_id IN (");
                for (i = 0; i < events.size(); ++i) {
                    sb.append((events.get(i)).getId());
                    if (i < events.size() - 1) {
                        sb.append(',');
                    }
                }
                sb.append(')');
                Cursor query = db.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
                try {
                    while (query.moveToNext()) {
                        long eventId = query.getLong(0);
                        // Rows are grouped per event id into a set that is created the first time
                        // that id appears.
                        Set set = (Set) metadataByEvent.get(eventId);
                        if (set == null) {
                            set = new HashSet();
                            metadataByEvent.put(eventId, set);
                        }
                        set.add(new EventDatabase.Metadata(query.getString(1), query.getString(2)));
                    }
                } finally {
                    // Closing in finally releases the cursor even if reading a row throws.
                    query.close();
                }
                ListIterator<PersistedEvent> listIterator = events.listIterator();
                while (listIterator.hasNext()) {
                    PersistedEvent event = listIterator.next();
                    // Events without metadata rows stay unchanged in the list.
                    if (!metadataByEvent.containsKey(event.getId())) {
                        continue;
                    }
                    EventInternal.Builder builder = event.getPayload().toBuilder();
                    for (EventDatabase.Metadata metadata : (Set<EventDatabase.Metadata>) metadataByEvent.get(event.getId())) {
                        builder.addMetadata(metadata.key, metadata.value);
                    }
                    // Replacing through the iterator swaps in the enriched event at the same
                    // position, keeping its id and context.
                    listIterator.set(new PersistedEventValue(event.getId(), event.getTransportContext(), builder.build()));
                }
                return events;
            }
        }
    }

    public final EventDatabase store;
    public final TransportContext transportContext;
    public final int mode;

    public EventLoadFunction(EventDatabase store, TransportContext context, int mode) {
        this.mode = mode;
        this.store = store;
        this.transportContext = context;
    }
}
