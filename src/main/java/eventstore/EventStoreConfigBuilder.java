/*
 * Fluent builder for EventStoreConfig: each setter stores a boxed value and returns the builder,
 * so calls chain as in EventStoreSettings.DEFAULT. The boxed fields let null mean never set, and
 * build gathers every null name before it throws, so one exception lists all the gaps.
 */
package eventstore;

/**
 * Collects the five settings of an EventStoreConfig. build throws IllegalStateException naming
 * every setting that was never set.
 */
public final class EventStoreConfigBuilder {
    private Long maxStorageSizeInBytes;
    private Integer loadBatchSize;
    private Integer criticalSectionEnterTimeoutMs;
    private Long eventCleanUpAge;
    private Integer maxBlobByteSizePerRow;

    public EventStoreConfigBuilder setMaxStorageSizeInBytes(long maxStorageSizeInBytes) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        return this;
    }

    public EventStoreConfigBuilder setLoadBatchSize(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
        return this;
    }

    public EventStoreConfigBuilder setCriticalSectionEnterTimeoutMs(int criticalSectionEnterTimeoutMs) {
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        return this;
    }

    public EventStoreConfigBuilder setEventCleanUpAge(long eventCleanUpAge) {
        this.eventCleanUpAge = eventCleanUpAge;
        return this;
    }

    public EventStoreConfigBuilder setMaxBlobByteSizePerRow(int maxBlobByteSizePerRow) {
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
        return this;
    }

    public EventStoreConfig build() {
        // Example: with only loadBatchSize and eventCleanUpAge set, the message reads "Missing
        // required properties: maxStorageSizeInBytes criticalSectionEnterTimeoutMs
        // maxBlobByteSizePerRow", because each name brings its own leading space.
        String missing = "";
        if (maxStorageSizeInBytes == null) {
            missing += " maxStorageSizeInBytes";
        }
        if (loadBatchSize == null) {
            missing += " loadBatchSize";
        }
        if (criticalSectionEnterTimeoutMs == null) {
            missing += " criticalSectionEnterTimeoutMs";
        }
        if (eventCleanUpAge == null) {
            missing += " eventCleanUpAge";
        }
        if (maxBlobByteSizePerRow == null) {
            missing += " maxBlobByteSizePerRow";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // Unboxing here cannot meet null, since every null was rejected above.
        return new EventStoreConfig(maxStorageSizeInBytes, loadBatchSize, criticalSectionEnterTimeoutMs, eventCleanUpAge, maxBlobByteSizePerRow, this);
    }
}
