package unnamed;

import com.bumptech.glide.util.LruCache;

/**
 * A cache that holds entries up to a total size and drops the least recently used ones past it
 * (the image library's LruCache); subclasses weigh entries with getSize and hear of evictions
 * through onItemEvicted.
 */
public class BoundedCache extends LruCache {

    public BoundedCache(long maxSize) {
        super(maxSize);
    }
}
