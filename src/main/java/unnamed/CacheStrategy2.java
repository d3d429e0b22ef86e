/*
 * Four shared instances, picked by an integer id, decide whether a Glide data source is allowed.
 * Ids 0 and 2 reject every source, id 1 rejects disk-cache and memory-cache results, and id 3 or
 * any other id accepts only remote loads.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;

public final class CacheStrategy2 {
    public static final CacheStrategy2 DISABLED = new CacheStrategy2(0);
    public static final CacheStrategy2 SKIP_CACHED = new CacheStrategy2(1);
    public static final CacheStrategy2 NO_CACHE = new CacheStrategy2(2);
    public static final CacheStrategy2 REMOTE_ONLY = new CacheStrategy2(3);
    public final int strategyId;

    public CacheStrategy2(int strategyId) {
        this.strategyId = strategyId;
    }

    public final boolean allows(DataSource dataSource) {
        switch (this.strategyId) {
            case 0:
                return false;
            case 1:
                return (dataSource == DataSource.DATA_DISK_CACHE || dataSource == DataSource.MEMORY_CACHE) ? false : true;
            case 2:
                return false;
            default:
                return dataSource == DataSource.REMOTE;
        }
    }
}
