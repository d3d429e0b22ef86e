/*
 * Scroller whose startScroll ignores the requested duration and always animates over 350
 * milliseconds, so every scroll takes the same time whatever its distance.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class FixedDurationScroller extends Scroller {

   @Override
   public final void startScroll(int startX, int startY, int dx, int dy, int desiredDuration) {
      super.startScroll(startX, startY, dx, dy, 350);
   }

   public FixedDurationScroller(Context context, Interpolator interpolator) {
      super(context, interpolator);
   }
}
