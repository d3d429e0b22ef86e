package unnamed;

/**
 * The template search tab's load-more hooks: mode 0 (the results adapter's) hands on to the tab's
 * own {@link SearchTagFragment#onLoadMore}; mode 1 (the tag list's) asks for the next tag page
 * when more is to be shown.
 */
public final class LoadMoreTagsListener implements LoadMoreListener {
    public final SearchTagFragment fragment;
    public final int mode;

    public LoadMoreTagsListener(SearchTagFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onLoadMore(int nextPage, Boolean showProgress) {
        if (mode == 0) {
            fragment.onLoadMore(nextPage, showProgress);
        } else if (showProgress) {
            fragment.fetchSubCategoryTemplates(nextPage, Boolean.FALSE, 1);
        }
    }
}
