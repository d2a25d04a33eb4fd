/*
 * Runs EventDatabase, the transport event store, on a real SQLite file under Robolectric. Both
 * clocks return the fixed field now, so event ages are exact. Small settings for batch size, blob
 * size per row and clean-up age let one test cover chunked payloads, batch loading, cleaning old
 * events and the dropped-event metrics.
 */
package eventstore;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The transport event store on a real SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class EventDatabaseTest {
    /**
     * Fixed current time in milliseconds, returned by both clock suppliers the store is given.
     */
    long now = 1_000_000L;

    EventInternal event(String name, long at, byte[] payload) {
        return EventInternal.builder().setTransportName(name).setEventMillis(at).setUptimeMillis(at)
                .setEncodedPayload(new EncodedPayload(Encoding.of("proto"), payload)).addMetadata("k", name).build();
    }

    @Test
    public void persistsEventsLoadsOneBatchAndCleansTheOldOnes() {
        // Batches of 2 events, payloads over 4 bytes kept in chunks, events older than 1000 ms cleaned.
        EventStoreSettings settings = new EventStoreConfigBuilder().setMaxStorageSizeInBytes(10 << 20).setLoadBatchSize(2)
                .setCriticalSectionEnterTimeoutMs(1000).setEventCleanUpAge(1000).setMaxBlobByteSizePerRow(4).build();
        EventDatabase store = new EventDatabase(() -> now, () -> now, settings,
                new StoreSchema(RuntimeEnvironment.getApplication(), "events-test.db", StoreSchema.version), () -> "pkg");
        TransportContext context = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build();
        // A new database file has no events for the context.
        assertFalse(store.hasEvents(context));

        // This event is 5000 ms old, older than the 1000 ms clean-up age, while the other two
        // carry the current time.
        store.persist(context, event("old", now - 5000, new byte[]{1, 2}));
        // The 9-byte payload exceeds the 4-byte row limit, so it is stored across several chunks
        // and must come back whole.
        store.persist(context, event("long", now, new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9}));
        store.persist(context.withPriority(Priority.VERY_LOW), event("low", now, new byte[]{3}));
        assertTrue(store.hasEvents(context));

        List<PersistedEvent> batch = new ArrayList<>();
        // Three events are stored, but the batch size of 2 caps a single load. The second event
        // loaded is "long", with its metadata intact.
        store.loadEvents(context).forEach(batch::add);
        assertEquals(2, batch.size());
        assertEquals("long", batch.get(1).getPayload().getTransportName());
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9}, batch.get(1).getPayload().getEncodedPayload().getBytes());
        assertEquals("long", batch.get(1).getPayload().get("k"));

        // Only "old" is beyond the clean-up age, so exactly one event is deleted.
        assertEquals(1, store.cleanUp());
        List<String> left = new ArrayList<>();
        // After clean-up, a load for the context returns "long" and then "low", so the event
        // persisted under VERY_LOW priority is loaded here too.
        store.loadEvents(context).forEach(e -> left.add(e.getPayload().getTransportName()));
        assertEquals(List.of("long", "low"), left);
        // The deleted event is counted in the client metrics as one event dropped as
        // MESSAGE_TOO_OLD.
        LogEventDropped dropped = store.loadClientMetrics().getLogSourceMetricsList().get(0).getLogEventDroppedList().get(0);
        assertEquals(LogEventDropped.Reason.MESSAGE_TOO_OLD, dropped.getReason());
        assertEquals(1, dropped.getEventsDroppedCount());
        store.close();
    }
}
