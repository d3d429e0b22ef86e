/*
 * Frees a BitmapCache's memory when invoked as a Kotlin Function0: it recycles the bitmaps of each
 * held BitmapHolder, empties the list, returns the cache's own bitmap to the shared BitmapPool,
 * and marks the cache released.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.graphics.Bitmap;

import java.util.LinkedList;
import kotlin.Unit;

public final class BitmapCleanupAction extends Lambda implements Function0 {
    public final BitmapCache cache;

    public BitmapCleanupAction(BitmapCache bitmapCache) {
        super(0);
        this.cache = bitmapCache;
    }

    @Override
    public final Object invoke() {
        LinkedList linkedList = cache.bitmapItems;
        int size = linkedList.size();
        for (int i = 0; i < size; i++) {
            ((BitmapHolder) linkedList.get(i)).recycleBitmaps();
        }
        cache.bitmapItems.clear();
        Bitmap bitmap = cache.bitmap;
        if (bitmap != null) {
            BitmapPool.instance.recycle(bitmap);
        }
        BitmapCache bitmapCache = cache;
        // Clearing the field after handing the bitmap to the pool keeps a second invoke from
        // recycling it twice, since the null check is skipped.
        bitmapCache.bitmap = null;
        bitmapCache.released = true;
        return Unit.INSTANCE;
    }
}
