/*
 * Pairs a StoreBackend with a per-instance HashMap of entries that starts empty.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ResourceCache {
	public final StoreBackend store;
	public final HashMap entries = new HashMap();

	public ResourceCache(Context context, StoreBackend store) {
		this.store = store;
	}
}
