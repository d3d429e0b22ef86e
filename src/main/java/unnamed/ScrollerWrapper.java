package unnamed;

import android.content.Context;
import android.widget.OverScroller;

/**
 * Holds the OverScroller a fling runs on; target is the scroller itself.
 */
public final class ScrollerWrapper {
    public final Object target;

    public ScrollerWrapper(Context context) {
        this.target = new OverScroller(context);
    }
}
