/*
 * Lazily creates one value and keeps it in cachedValue, using double-checked locking on this with
 * a volatile field so other threads see the finished object. get builds it from source as a
 * ValueSupplier, while getDiskCache treats source as a DataSource2 whose value supplies a cache
 * directory. Both fill the same field, so whichever runs first decides what the other returns.
 */
package unnamed;

import java.io.File;

public final class LazyDiskCacheHolder implements ValueSupplier {

	public final Object source;

	public volatile Object cachedValue;

	public LazyDiskCacheHolder(Object source) { this.source = source; }

	public ImageFileStore getDiskCache() {
		if(cachedValue == null) {
			synchronized (this) {
				if(cachedValue == null) {
					File cacheDir = ((CacheDirectoryProvider) ((DataSource2) source).value).getCacheDirectory();
					// An existing directory is used, or one is created; a null or uncreatable
					// directory leaves cachedValue null for the fallback store below.
					if(cacheDir != null && (cacheDir.isDirectory() || cacheDir.mkdirs()))
						cachedValue = new FileDiskCache(cacheDir);
				}
				// Fallback when no usable cache directory is available
				if(cachedValue == null) cachedValue = new AdManager(7);
			}
		}

		return (ImageFileStore) cachedValue;
	}

	/** {@inheritDoc} */
	@Override
	public Object get() {
		if(cachedValue == null) {
			synchronized (this) {
				if(cachedValue == null) {
					Object value = ((ValueSupplier) source).get();
					// A null from the supplier is rejected here rather than cached, so a later
					// call would not retry a null.
					GsonProvider.checkNotNull(value, "Argument must not be null");
					cachedValue = value;
				}
			}
		}

		return cachedValue;
	}
}
