package unnamed;

import com.ui.view.PW_CustomHorizontalScrollView;

/**
 * Scrolls the blank-page placeholder's scroll view once the resized page has been laid out, as
 * ScrollRunnable does for the add-page sheet: mode 0 moves to (0, 1); any other mode smoothly
 * scrolls to x = 0 and y = the view's bottom.
 */
public final class ResizeFollowUpRunnable implements Runnable {
    public final ViewResizeRunnable resize;
    public final int mode;

    public ResizeFollowUpRunnable(ViewResizeRunnable resize, int mode) {
        this.resize = resize;
        this.mode = mode;
    }

    @Override
    public void run() {
        PW_CustomHorizontalScrollView scrollView = resize.outer.scrollView;
        if (mode == 0) {
            scrollView.scrollTo(0, 1);
            return;
        }
        int bottom = scrollView.getBottom();
        scrollView.smoothScrollBy(0 - scrollView.getScrollX(), bottom - scrollView.getScrollY());
    }
}
