package unnamed;

/**
 * A small value made of an object and an int: a cache key (object and index), a
 * data source marker such as MEMORY_CACHE, or the base of the zip records (which also carry their
 * header or record type) and of size-bounded holders.
 */
public class DataSource2 {
    /** Where an image came from: the in-memory cache. */
    public static final DataSource2 MEMORY_CACHE = new DataSource2("MEMORY_CACHE", 0);

    public Object value;
    /** The int given at construction: an index, a capacity or a record's field size. */
    public final int number;
    public net.lingala.zip4j.headers.HeaderSignature headerType;
    public net.lingala.zip4j.headers.HeaderSignature recordType;

    public DataSource2(Object value, int number) {
        this.value = value;
        this.number = number;
    }

    public DataSource2(int number) {
        this(null, number);
    }

    public DataSource2(CacheHelper progressMonitor) {
        this(progressMonitor, 0);
    }
}
