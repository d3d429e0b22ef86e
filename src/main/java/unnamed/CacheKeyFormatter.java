/*
 * Builds a cache key from an entry's snapshot id, appending "#" and the entry's index when one is
 * set. An id v1 with index 3 gives v1#3, and with no index the key is the id alone.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class CacheKeyFormatter extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final CacheKeyFormatter INSTANCE = new CacheKeyFormatter();

    public CacheKeyFormatter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        CacheEntry cacheEntry = (CacheEntry) obj;
        Intrinsics.checkNotNullParameter(cacheEntry, "it");
        ViewSnapshot viewSnapshot = cacheEntry.snapshot;
        Integer num = cacheEntry.index;
        if (num != null) {
            return viewSnapshot.id + "#" + num;
        }
        return viewSnapshot.id;
    }
}
