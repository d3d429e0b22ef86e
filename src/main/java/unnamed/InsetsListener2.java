/*
 * Window-insets listener whose mode, fixed at construction, picks one of four ways to apply system
 * insets to a target view. The four ways are: bottom padding from the larger of two bottom insets;
 * a top margin; top padding plus 20dp; or both top and bottom padding. Only mode 1 consumes the
 * insets; the other modes pass them on unchanged to later listeners.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener2 implements OnApplyWindowInsetsListener {

   // Selects which insets are applied to the target and how
   public final int mode;
   public final View target;

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
      switch(this.mode) {
      case 0: {
         WindowInsetsCompat impl = insets;
         Insets imeInsets = impl.getInsets(8);
         Insets navInsets = impl.getInsets(130);
         // The bottom padding is the larger of the two bottoms. For example, an ime bottom of 800
         // and a nav bottom of 48 give 800; with the keyboard hidden (ime 0) they give 48.
         int bottom = Math.max(imeInsets.bottom, navInsets.bottom);
         View target = this.target;
         // Only mode 0 tolerates a null target; the other modes dereference it directly.
         if(target != null) {
            target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), bottom);
         }

         boolean imeVisible = imeInsets.bottom > 0;
         // The runnable is posted, not run, so it executes on a later looper pass after this
         // callback and the padding change have returned.
         if(v instanceof ScrollView && imeVisible) {
            v.post(new ViewRunnable(v, 0));
         }

         return insets;
      }
      case 1: {
         Insets topInsets = insets.getInsets(129);
         View target = this.target;
         // When the target's params carry no margins, nothing changes, yet the insets are still
         // consumed.
         if(target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)target.getLayoutParams();
            params.topMargin = Math.max(topInsets.top, 0);
            target.setLayoutParams(params);
         }

         // Returns WindowInsetsCompat.CONSUMED instead of the incoming insets, unlike the other modes.
         return WindowInsetsCompat.CONSUMED;
      }
      case 2: {
         Insets topInsets = insets.getInsets(129);
         View target = this.target;
         int paddingLeft = target.getPaddingLeft();
         // 20dp of extra space above the inset
         int extra = (int) TypedValue.applyDimension(1, 20.0F, Resources.getSystem().getDisplayMetrics());
         // Example: a top inset of 63 px at density 2.625 makes extra (int)52.5 = 52, so the top
         // padding is 115. Left, right and bottom padding are kept.
         int paddingTop = Math.max(topInsets.top, 0) + extra;
         int paddingRight = target.getPaddingRight();
         int paddingBottom = target.getPaddingBottom();
         target.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
         return insets;
      }
      default: {
         WindowInsetsCompat impl = insets;
         Insets topInsets = impl.getInsets(129);
         Insets bottomInsets = impl.getInsets(130);
         View target = this.target;
         int l = target.getPaddingLeft();
         int t = Math.max(topInsets.top, 0);
         int r = target.getPaddingRight();
         int b = Math.max(bottomInsets.bottom, 0);
         // Left and right padding are kept, while any previous top or bottom padding is replaced
         // by the inset values.
         target.setPadding(l, t, r, b);
         return insets;
      }
      }
   }

   public InsetsListener2(View target, int which) {
      this.mode = which;
      this.target = target;
   }
}
