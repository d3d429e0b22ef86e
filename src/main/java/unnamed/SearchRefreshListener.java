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
        if (fontSearch != null) {
            fontSearch.resetFontSearch();
            return;
        }
        dialog.resetSearch();
    }

    @Override
    public void onSuggestionApplied(String tag) {
        if (fontSearch != null) {
            fontSearch.onSuggestionClick(tag);
            return;
        }
        dialog.submitSearch(tag);
    }

    @Override
    public void onTagEntered(String tag) {
        if (fontSearch != null) {
            fontSearch.onSuggestionClick(tag);
            return;
        }
        dialog.submitSearch(tag);
    }

    @Override
    public void onTagItemClick(int position, String tag) {
        if (fontSearch != null) {
            fontSearch.onTagItemClick(position, tag);
            return;
        }
        dialog.submitSearch(tag);
    }

    /** The font search this listener serves, in its font-search form (null in the sheet's). */
    public FontSearchFragment fontSearch;

    /**
     * The font search's form (FontSearchFragment): a pull on the font grid searches the current
     * word again from page 1 (resetFontSearch), and a tag tapped in its tag list is searched for
     * as the search's own tag click does (onTagItemClick).
     */
    public SearchRefreshListener(FontSearchFragment fontSearch) {
        this.dialog = null;
        this.fontSearch = fontSearch;
    }
}
