/*
 * Holds a flags word and two RecyclerView ItemHolderInfo records, with instances handed out from a
 * shared pool of up to 20.
 */
package unnamed;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

public final class PooledEntry {
   public RecyclerView.ItemAnimator.ItemHolderInfo first;
   public int flags;
   public RecyclerView.ItemAnimator.ItemHolderInfo last;

   public static final Pools.SimplePool pool = new Pools.SimplePool(20);

   public static PooledEntry obtain() {
      PooledEntry pooled = (PooledEntry)pool.acquire();
      PooledEntry entry;
      // An empty pool yields a new instance; a pooled one is returned without resetting its
      // fields.
      if (pooled == null) {
         entry = new PooledEntry();
      } else {
         entry = pooled;
      }

      return entry;
   }
}
