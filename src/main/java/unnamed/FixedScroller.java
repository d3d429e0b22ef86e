package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose animated scrolls all take the same time.
 */
public final class FixedScroller extends Scroller {
    // Always scrolls with a fixed duration, ignoring the requested one
    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // 350 ms is used no matter what duration the caller passes.
        super.startScroll(startX, startY, dx, dy, 350);
    }

    public FixedScroller( Context context, Interpolator interpolator) {
        super(context, interpolator);
    }
}
