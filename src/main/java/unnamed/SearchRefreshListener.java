package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The search sheet's refresh and chosen-word listener. A pull to refresh starts the search again
 * from page 1 ({@link SearchBottomSheetDialog#resetSearch}; the sheet keeps the pull gesture
 * off, so only a programmatic refresh reaches it). A suggestion applied, a word entered or a tag
 * chip tapped is searched for with {@link SearchBottomSheetDialog#submitSearch}, as the search
 * dialog's {@link ViewEventListener} does.
 */
public final class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener, TagClickListener {
    public final SearchBottomSheetDialog dialog;

    public SearchRefreshListener(SearchBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        dialog.resetSearch();
    }

    @Override
    public void onSuggestionApplied(String tag) {
        dialog.submitSearch(tag);
    }

    @Override
    public void onTagEntered(String tag) {
        dialog.submitSearch(tag);
    }

    @Override
    public void onTagItemClick(int position, String tag) {
        dialog.submitSearch(tag);
    }
}
