/*
 * A shared cache of Lottie ImageAssetManager objects held in a BoundedCache built with 20 and
 * looked up by string key; a null key returns null without touching the cache.
 */
package unnamed;

import com.airbnb.lottie.manager.ImageAssetManager;

public final class KeyedCache {
    public static final KeyedCache instance = new KeyedCache();
    public final BoundedCache cache = new BoundedCache(20);

    public final ImageAssetManager get(String key) {
        if (key == null) {
            return null;
        }

        return (ImageAssetManager) cache.get(key);
    }
}
