/*
 * Applies window insets to one view in one of three ways chosen by mode, sharing the last nonzero
 * bottom inset through the static InsetsCache.bottomInset. Mode 0 turns that cached value into a
 * bottom margin, mode 1 into bottom padding with the top inset as top padding, and any other mode
 * sets bottom padding straight from the current insets. Modes 0 and 1 both write the cache, so
 * whichever runs last decides what the other reuses.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class InsetsListener3 implements OnApplyWindowInsetsListener {
   public final int mode;
   public final View view;

   public InsetsListener3(View view, int mode) {
      this.mode = mode;
      this.view = view;
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
      switch (this.mode) {
      case 0: {
         int bottom = insets.getInsets(130).bottom;
         // A zero bottom inset leaves the cache untouched, so the view keeps the last nonzero
         // value; a cached 48 stays 48 when this call reports 0.
         if (bottom != 0) {
            InsetsCache.bottomInset = Math.max(bottom, 0);
         }

         View target = this.view;
         // The margin is set only when the layout params support margins; otherwise the view is
         // left as it is, but the insets are still consumed.
         if (target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
            layoutParams.bottomMargin = InsetsCache.bottomInset;
            target.setLayoutParams(layoutParams);
         }

         // Returning CONSUMED keeps these insets from reaching the view's descendants.
         return WindowInsetsCompat.CONSUMED;
      }
      case 1: {
         WindowInsetsCompat impl = insets;
         int bottom = impl.getInsets(138).bottom;
         if (bottom != 0) {
            InsetsCache.bottomInset = Math.max(bottom, 0);
         }

         Insets topInsets = impl.getInsets(129);
         View target = this.view;
         // Left and right padding are kept; with a top inset of 63 and a cached bottom of 48 the
         // padding becomes (left, 63, right, 48). The insets are returned unconsumed, so children
         // still receive them.
         target.setPadding(target.getPaddingLeft(), Math.max(topInsets.top, 0), target.getPaddingRight(), InsetsCache.bottomInset);
         return insets;
      }
      default: {
         // Unlike the other modes, this one ignores the cache and sets left, top and right padding
         // to zero; a negative bottom is clamped to 0.
         int max = Math.max(insets.getInsets(130).bottom, 0);
         this.view.setPadding(0, 0, 0, max);
         return WindowInsetsCompat.CONSUMED;
      }
      }
   }
}
