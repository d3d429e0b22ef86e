/*
 * Plain holder of an index, an optional Integer tag and a fresh mutable list that callers fill
 * with items.
 */
package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;

public final class LayoutTile {

   public final int index;
   public final Integer tag;
   public final ArrayList items;

   public LayoutTile(int index, RectF bounds, Integer tag) {
      this.index = index;
      this.tag = tag;
      this.items = new ArrayList<>();
   }
}
