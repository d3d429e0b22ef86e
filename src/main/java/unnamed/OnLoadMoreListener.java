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

    /**
     * The first visible position of the list after a scroll: the event the screens take as
     * onPageScrollStateChanged (the search tab, a template category page and the AI result sheet
     * show the AI assistant once it reaches their page limit).
     */
    default void onFirstVisiblePositionChanged(int position) {
        onPageScrollStateChanged(position);
    }

    /**
     * The paging scroll listener's name for onFirstVisiblePositionChanged: the top of the view
     * (smallest first visible position plus the visible child count) after a scroll.
     */
    default void onFirstVisibleOffset(int position) {
        onFirstVisiblePositionChanged(position);
    }

    /** The vertical scroll delta of each scroll event; a no-op unless the screen tracks it. */
    default void onScrolledBy(int dy) {
    }
}
