package unnamed;

/**
 * Only onLoadMore has to be implemented; the page callbacks default to no-ops.
 */
public interface OnLoadMoreListener {
    void onLoadMore(int page, Boolean state);

    default void onPageSelected(int position) {

    }

    default void onPageScrollStateChanged(int state) {

    }
}
