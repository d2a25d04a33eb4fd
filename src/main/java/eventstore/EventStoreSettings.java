/*
 * The read side of the store limits; EventDatabase reads them on each operation, and DEFAULT is
 * built through EventStoreConfigBuilder.
 */
package eventstore;

/**
 * Limits of the event store. DEFAULT allows 10 MB of storage, batches of 200 events, 10 s to enter
 * a critical section, keeps events for 7 days and stores payloads of up to 80 KB inline.
 */
public abstract class EventStoreSettings {
    /**
     * In plain numbers: 10,485,760 bytes of storage, 81,920 bytes per inline payload and
     * 604,800,000 ms of event age.
     */
    public static final EventStoreSettings DEFAULT = new EventStoreConfigBuilder()
            .setMaxStorageSizeInBytes(10 * 1024 * 1024)
            .setLoadBatchSize(200)
            .setCriticalSectionEnterTimeoutMs(10000)
            .setEventCleanUpAge(7L * 24 * 60 * 60 * 1000)
            .setMaxBlobByteSizePerRow(80 * 1024)
            .build();

    /**
     * In bytes, compared with the database file size before each insert.
     */
    public abstract long getMaxStorageSizeInBytes();

    public abstract int getLoadBatchSize();

    public abstract int getCriticalSectionEnterTimeoutMs();

    /**
     * In milliseconds, subtracted from wall time in cleanUp.
     */
    public abstract long getEventCleanUpAge();

    public abstract int getMaxBlobByteSizePerRow();
}
