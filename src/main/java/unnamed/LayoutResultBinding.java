package unnamed;

/**
 * Views of the AI result list (layout_result): the empty view, the result list and its
 * pull-to-refresh layout. kind and flag say which sheet built it.
 */
public final class LayoutResultBinding {
    public final Object emptyView;
    public final Object resultRecycler;
    public final Object swipeRefresh;
    public final int kind;
    public final boolean flag;

    public LayoutResultBinding(Object emptyView, Object resultRecycler, Object swipeRefresh, int kind, boolean flag) {
        this.emptyView = emptyView;
        this.resultRecycler = resultRecycler;
        this.swipeRefresh = swipeRefresh;
        this.kind = kind;
        this.flag = flag;
    }
}
