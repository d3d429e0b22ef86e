/*
 * Groups four containers: two MultiMap instances built with 0, one for objects and one for arrays,
 * a SparseArray cache and a ResourceTracker; it does nothing beyond creating them.
 */
package unnamed;

import android.util.SparseArray;

public final class ResourcePools {
    public final MultiMap objectPool = new MultiMap(0);
    public final SparseArray sparseCache = new SparseArray();
    public final ResourceTracker tracker = new ResourceTracker();
    public final MultiMap arrayPool = new MultiMap(0);
}
