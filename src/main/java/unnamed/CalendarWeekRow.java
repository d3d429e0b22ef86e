/*
 * A horizontal row of day cells that rejects any child hidden with GONE after each layout pass.
 * When columnCount is set, the row sets its own exact height from the width.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Iterator;

public final class CalendarWeekRow extends LinearLayout {
   public int columnCount;

   @Override
   public final void onLayout(boolean changed, int l, int t, int r, int b) {
      super.onLayout(changed, l, t, r, b);
      Iterator iterator = new MultiSourceIterator((View)this,5);
      StringBuilder sb = new StringBuilder("Use `View.INVISIBLE` to hide any unneeded day content instead of `View.GONE`");
      while (iterator.hasNext()) {
         View next = (View)iterator.next();
         // 8 is View.GONE. A gone child makes layout fail with the message built above.
         if (next.getVisibility() == 8) {
            throw new IllegalStateException(sb.toString());
         }
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // For example, a width of 700 with columnCount 7 gives an exact height of 100. With
      // columnCount 0, the incoming height spec is used unchanged.
      int newSpec = this.columnCount > 0 ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) / this.columnCount, MeasureSpec.EXACTLY) : heightMeasureSpec;
      super.onMeasure(widthMeasureSpec, newSpec);
   }

   public CalendarWeekRow(Context context) {
      super(context);
   }
}
