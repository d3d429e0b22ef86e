/*
 * Callback run on one view snapshot. It shifts the snapshot's rect in place by the shared offset,
 * then passes every skeleton and then every foreground skeleton to the given action. A null list
 * is skipped. It returns Unit so it can serve as a Kotlin function.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class ViewTreeOffsetFunction extends Lambda implements Function1 {
   public final ViewTreeOffset $offset;
   public final Function1 $action;

   public ViewTreeOffsetFunction(ViewTreeOffset offset, SkeletonCallback action) {
      super(1);
      this.$offset = offset;
      this.$action = action;
   }

   @Override
   public final Object invoke(Object item) {
      ViewSnapshot view = (ViewSnapshot)item;
      Preconditions.requireNotNull((Object)view, "view");
      Rect rect = view.rect;
      Point offset = this.$offset.offset;
      // Changes the snapshot's own rect, so running this twice on one snapshot shifts it twice.
      // With an offset of (5, 10), a rect at left 0, top 0 moves to 5, 10.
      rect.offset(offset.x, offset.y);

      List list = view.skeletons;
      int i;
      int size;
      Function1 action;
      if (list != null) {
         i = 0;
         size = list.size();
         action = this.$action;

         for(; i < size; ++i) {
            action.invoke(list.get(i));
         }
      }

      list = view.foregroundSkeletons;
      if (list != null) {
         i = 0;
         size = list.size();
         action = this.$action;

         while(i < size) {
            action.invoke(list.get(i));
            ++i;
         }
      }

      return UnitValue.INSTANCE;
   }
}
