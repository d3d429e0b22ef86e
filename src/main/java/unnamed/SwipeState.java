package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A list's swipe state as its scroll and refresh runnables share it: the pull-to-refresh layout
 * they re-enable, and whether the list is being dragged or is still scrolling.
 */
public class SwipeState {
    /** The pull-to-refresh layout of the list; null once the view is gone. */
    public SwipeRefreshLayout refreshLayout;
    /** True while the user drags the list. */
    public boolean dragging;
    /** True while the list drags or settles. */
    public boolean scrolling;
}
