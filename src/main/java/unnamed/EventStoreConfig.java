/*
 * Immutable value holding five event store limits: a load batch size, a critical-section timeout
 * in milliseconds, a storage cap in bytes, a clean-up age and a per-row blob byte limit. Instances
 * compare field by field, so configs built from the same numbers are equal and share a hash code,
 * and toString prints every field by name.
 */
package unnamed;

public final class EventStoreConfig {
    /**
     * Constructor arguments run in a different order from the fields: here loadBatchSize is 200,
     * the timeout 10000 ms, the storage cap 10485760 bytes (10 × 1024 × 1024), eventCleanUpAge
     * 604800000 and the blob limit 81920 bytes.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(200, 10000, 10485760L, 604800000L, 81920);
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    public EventStoreConfig(int loadBatchSize, int criticalSectionEnterTimeoutMs, long maxStorageSizeInBytes, long eventCleanUpAge, int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EventStoreConfig) {
            EventStoreConfig rhs = (EventStoreConfig) o;
            return this.maxStorageSizeInBytes == rhs.maxStorageSizeInBytes && this.loadBatchSize == rhs.loadBatchSize && this.criticalSectionEnterTimeoutMs == rhs.criticalSectionEnterTimeoutMs && this.eventCleanUpAge == rhs.eventCleanUpAge && this.maxBlobByteSizePerRow == rhs.maxBlobByteSizePerRow;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long maxStorage = this.maxStorageSizeInBytes;
        // Each long is folded to an int by XORing its high 32 bits into its low 32, then fields
        // are mixed in declaration order, each step multiplying the running value by 1000003 and
        // XORing in the next field.
        int i = (int) ((maxStorage >>> 32) ^ maxStorage);

        int hash = ((((i ^ 1000003) * 1000003) ^ loadBatchSize) * 1000003 ^ criticalSectionEnterTimeoutMs) * 1000003;
        long eventCleanUpAge = this.eventCleanUpAge;
        return ((((int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge)) ^ hash) * 1000003) ^ maxBlobByteSizePerRow;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=");
        builder.append(maxStorageSizeInBytes);
        builder.append(", loadBatchSize=");
        builder.append(loadBatchSize);
        builder.append(", criticalSectionEnterTimeoutMs=");
        builder.append(criticalSectionEnterTimeoutMs);
        builder.append(", eventCleanUpAge=");
        builder.append(eventCleanUpAge);
        builder.append(", maxBlobByteSizePerRow=");
        return StringUtils2.append(maxBlobByteSizePerRow, "}", builder);
    }
}
