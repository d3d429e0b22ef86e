package unnamed;

import android.content.Context;
import android.net.Uri;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import java.util.ArrayList;

/**
 * Three small jobs of the image and font loaders:
 * - made with (context, kind), it loads app assets ("file:///android_asset/..." addresses) for
 *   the image loader, as file descriptors;
 * - made with a font download's details, it listens to that download and counts the font as
 *   saved, or as failed, in the font manager's per-catalog counters;
 * - it lends and takes back the scratch arrays the image header parsers and buffered streams
 *   use (get and put), from one pool.
 */
public final class AssetLoader implements ValueDecoder, Observer {
    public final int kind;
    public final Object context;
    public final ObFontConfigManager fontConfigManager;
    public final String savePath;
    public final String fontFile;
    public final ArrayList fonts;
    public final int catalogKey;
    public final int fontCatalogId;
    public AssetUriLoader assetUriLoader;
    public LruArrayPool arrayPool;

    public AssetLoader(Context context, int kind) {
        this.kind = kind;
        this.context = context;
        this.fontConfigManager = null;
        this.savePath = null;
        this.fontFile = null;
        this.fonts = null;
        this.catalogKey = 0;
        this.fontCatalogId = 0;
        this.assetUriLoader = new AssetUriLoader(context.getAssets(), new AssetUriLoader.FileDescriptorFactory(context.getAssets()));
    }

    public AssetLoader(ObFontConfigManager fontConfigManager, String savePath, String fontFile, ArrayList fonts, int catalogKey, int fontCatalogId) {
        this.kind = -1;
        this.context = null;
        this.fontConfigManager = fontConfigManager;
        this.savePath = savePath;
        this.fontFile = fontFile;
        this.fonts = fonts;
        this.catalogKey = catalogKey;
        this.fontCatalogId = fontCatalogId;
    }

    @Override
    public boolean isSupported(Object source) {
        return source instanceof Uri && assetUriLoader.handles((Uri) source);
    }

    @Override
    public ModelLoader.LoadData decode(Object source, int width, int height, Options options) {
        return assetUriLoader.buildLoadData((Uri) source, width, height, options);
    }

    /** The font file is saved under savePath: one more font of the catalog is ready. */
    @Override
    public void onComplete() {
        fontConfigManager.updateServerFontCounter(catalogKey, fonts, true);
    }

    /** The download failed; the catalog's counters are updated without counting the font. */
    @Override
    public void onStateChanged(NetworkResult networkResult) {
        fontConfigManager.updateServerFontCounter(catalogKey, fonts, false);
    }

    /** An array of arrayClass holding at least size elements, reused when one is free. */
    public synchronized Object get(Class arrayClass, int size) {
        return pool().get(size, arrayClass);
    }

    /** Gives array back for later get calls. */
    public synchronized void put(Object array) {
        pool().put(array);
    }

    private LruArrayPool pool() {
        if (arrayPool == null) {
            arrayPool = new LruArrayPool();
        }
        return arrayPool;
    }
}
