package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Single no-argument callback; implementers get no detail about what changed. It is the
 * swipe-to-refresh callback, so implementers can be handed to SwipeRefreshLayout.
 */
public interface RefreshListener extends SwipeRefreshLayout.OnRefreshListener {
    void onRefresh();

    /** The same pull-to-refresh under the name PlannerHost answers it by (a page or web view reloads). */
    default void reloadWebView() {
        onRefresh();
    }
}
