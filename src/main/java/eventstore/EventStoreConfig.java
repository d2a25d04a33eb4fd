/*
 * Holds five event store limits as immutable fields and exposes them through the
 * EventStoreSettings getters. Equality compares those five values against any EventStoreSettings,
 * and the hash mixes the same values, so equal settings hash alike; toString lists them by name.
 */
package eventstore;


public final class EventStoreConfig extends EventStoreSettings {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow, EventStoreConfigBuilder builder) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    @Override
    public long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    @Override
    public int getLoadBatchSize() {
        return loadBatchSize;
    }

    @Override
    public int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    @Override
    public long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof EventStoreSettings) {
            EventStoreSettings that = (EventStoreSettings) other;
            return maxStorageSizeInBytes == that.getMaxStorageSizeInBytes() && loadBatchSize == that.getLoadBatchSize() && criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs() && eventCleanUpAge == that.getEventCleanUpAge() && maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long maxStorageSizeInBytes = this.maxStorageSizeInBytes;
        // Each long is folded to an int by xoring its high and low 32-bit halves, then the fields
        // are combined in declaration order by xor and multiplying with 1000003; reordering
        // changes every hash value but not equality.
        int h = ((((int) (maxStorageSizeInBytes ^ maxStorageSizeInBytes >>> 32) ^ 1000003) * 1000003 ^ loadBatchSize) * 1000003 ^ criticalSectionEnterTimeoutMs) * 1000003;
        long eventCleanUpAge = this.eventCleanUpAge;
        return maxBlobByteSizePerRow ^ (h ^ (int) (eventCleanUpAge >>> 32 ^ eventCleanUpAge)) * 1000003;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, e.g. a config with batch size 200 shows
        // "loadBatchSize=200" between the storage size and the timeout.
        StringBuilder sb = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        sb.append(maxStorageSizeInBytes);
        sb.append(", loadBatchSize=");
        sb.append(loadBatchSize);
        sb.append(", criticalSectionEnterTimeoutMs=");
        sb.append(criticalSectionEnterTimeoutMs);
        sb.append(", eventCleanUpAge=");
        sb.append(eventCleanUpAge);
        sb.append(", maxBlobByteSizePerRow=");
        sb.append(maxBlobByteSizePerRow);
        sb.append("}");
        return sb.toString();
    }
}
