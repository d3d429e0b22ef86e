/*
 * Identifies pooled bitmaps by size and config, and puts itself back into the ContentFactory it
 * was built with when released.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapCacheKey implements Payload {
    public int size;
    public Bitmap.Config config;
    public final ContentFactory pool;

    public BitmapCacheKey(ContentFactory contentFactory) {
        this.pool = contentFactory;
    }

    @Override
    public final void releaseToPool() {
        this.pool.put(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapCacheKey) {
            BitmapCacheKey bitmapCacheKey = (BitmapCacheKey) obj;
            if (this.size == bitmapCacheKey.size && Constants.areEqual(this.config, bitmapCacheKey.config)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: size 100 with a null config hashes to 100 * 31 + 0 = 3100. Because size and
        // config are public, mutable and feed both equals and hashCode, changing them while the
        // key sits in a hash map would leave it in the wrong bucket.
        int hash = this.size * 31;
        Bitmap.Config config = this.config;
        return hash + (config != null ? config.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return BitmapKeyFormatter.format(this.size, this.config);
    }
}
