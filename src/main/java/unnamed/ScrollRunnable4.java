/*
 * Scrolls the host fragment's NestedScrollView according to mode: every mode except 2 jumps to y =
 * 1, and mode 2 targets the view's bottom.
 */
package unnamed;

import androidx.core.widget.NestedScrollView;

public final class ScrollRunnable4 implements Runnable {
    public final int mode;
    public final HowToAddWidgetFragment host;

    public ScrollRunnable4(HowToAddWidgetFragment howToAddWidgetFragment, int i) {
        this.mode = i;
        this.host = howToAddWidgetFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
            case 1:
                this.host.scrollView.scrollTo(0, 1);
                return;
            case 2:
                NestedScrollView nestedScrollView = this.host.scrollView;
                int bottom = nestedScrollView.getBottom();
                // Passes deltas, not coordinates: target x 0 and y getBottom() minus the current
                // scroll. Example: bottom 1800 at scrollY 300 gives (0 - scrollX, 1500).
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), bottom - nestedScrollView.getScrollY());
                return;
            default:
                this.host.scrollView.scrollTo(0, 1);
                return;
        }
    }
}
