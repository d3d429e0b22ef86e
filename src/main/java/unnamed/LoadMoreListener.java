package unnamed;

/**
 * Callback asking for more items. The second argument is a boxed Boolean.
 */
public interface LoadMoreListener extends IntegerCallback {

    void onLoadMore(int i, Boolean bool);

    /**
     * The retry row's tap (CloseClickListener kind 7) asks for the given page again, as the
     * scroll-driven load-more calls do (onLoadMore(page, true)).
     */
    @Override
    default void onResult(Integer value) {
        onLoadMore(value, Boolean.TRUE);
    }

}
