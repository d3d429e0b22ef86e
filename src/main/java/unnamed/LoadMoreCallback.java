package unnamed;

/**
 * A list's load-more hook bound to the screen that owns the list: the scroll listeners call
 * onLoadMore, and it asks target (the screen) for the next page.
 */
public class LoadMoreCallback implements OnLoadMoreListener {
    public Object target;

    @Override
    public void onLoadMore(int page, Boolean hasMore) {
        if (target instanceof OnLoadMoreListener) {
            ((OnLoadMoreListener) target).onLoadMore(page, hasMore);
        } else if (target instanceof LoadMoreListener) {
            ((LoadMoreListener) target).onLoadMore(page, hasMore);
        }
    }
}
