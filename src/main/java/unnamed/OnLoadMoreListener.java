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

    /** The first visible position of the list after a scroll; a no-op unless the screen tracks it. */
    default void onFirstVisiblePositionChanged(int position) {

    }
}
