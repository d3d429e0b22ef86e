package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The template search tab's refresh and chosen-word listener (as SearchRefreshListener is the
 * search sheet's): a pull to refresh starts the search again from page 1; a suggestion applied, a
 * word entered or a tag chip tapped is searched for.
 */
public final class SearchActionListener implements SwipeRefreshLayout.OnRefreshListener, TagClickListener {
    public final SearchTagFragment fragment;

    public SearchActionListener(SearchTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.resetSearch();
    }

    @Override
    public void onSuggestionApplied(String tag) {
        fragment.performSearch(tag);
    }

    @Override
    public void onTagEntered(String tag) {
        fragment.performSearch(tag);
    }

    @Override
    public void onTagItemClick(int position, String tag) {
        fragment.performSearch(tag);
    }
}
