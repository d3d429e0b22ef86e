/*
 * Holds the parts an image loader needs, wrapped around the application context rather than the
 * one passed in. Its ComponentRegistry comes from a LazyDiskCacheHolder built from the given
 * DiskCacheEditor.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.content.ContextWrapper;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.util.List;

public final class ImageContext extends ContextWrapper {
    public static final ShapeKey SHAPE_KEY = new ShapeKey();
    public final ArrayPool engine;
    public final ResourceEngine memoryCache;
    public final PoolFactory imageTargetFactory;
    public final TypedHolder registry;
    public final StartupManager logDecoder;
    public final List componentFactories;
    public final MultiMap arrayPool;
    public RequestOptions sharedRequestManager = null;

    public ImageContext(Context context, ArrayPool arrayPool, DiskCacheEditor diskCacheEditor, StartupManager logDecoder, PoolFactory imageTargetFactory, MultiMap arrayPool2, List componentFactories, ResourceEngine memoryCache, TypedHolder registry, int i) {
        super(context.getApplicationContext());
        // The names cross here: the arrayPool parameter is stored in engine, and arrayPool2 is
        // stored in the arrayPool field.
        this.engine = arrayPool;
        this.logDecoder = logDecoder;
        this.imageTargetFactory = imageTargetFactory;
        this.arrayPool = arrayPool2;
        this.componentFactories = componentFactories;
        this.memoryCache = memoryCache;
        this.registry = registry;
        this.logLevel = i;
        this.lazyHolder = new LazyDiskCacheHolder(diskCacheEditor);
    }

    public final LazyDiskCacheHolder lazyHolder;
    public final int logLevel;

    /**
     * Returns whatever the holder's get yields, cast to ComponentRegistry, so the holder must
     * produce that type or the cast throws.
     */
    public final ComponentRegistry getRegistry() {
        return (ComponentRegistry) this.lazyHolder.get();
    }
}
