package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshClassProvider extends ViewGroupTraverser {
    public final Class viewClass;

    /**
     * viewClass is SwipeRefreshLayout when the static access succeeds and null otherwise, so
     * getViewClass may return null.
     */
    public SwipeRefreshClassProvider() {
        Class<SwipeRefreshLayout> cls;
        try {
            cls = SwipeRefreshLayout.class;
            // Touch the class object so that a missing library leaves the class unset
            int layoutAttrs = SwipeRefreshLayout.class.getModifiers();
        } catch (Exception | LinkageError unused) {
            cls = null;
        }
        this.viewClass = cls;
    }

    @Override
    public Class getViewClass() {
        return this.viewClass;
    }
}
