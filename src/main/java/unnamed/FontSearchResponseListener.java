package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

/**
 * One page of the font search's results (FontSearchFragment.searchFonts): the refresh spinner
 * stops, the families not shown yet are added to the grid, and the page is closed as the search's
 * tag pages are (TagListLoadListener): with more pages to come the grid ends with its "more" row
 * (onCatalogRequestFinished) and its next page is the one after this, otherwise an empty first
 * page shows the empty view.
 */
public final class FontSearchResponseListener implements Response.Listener {
    public final FontSearchFragment fragment;
    public final int page;
    public final String query;

    public FontSearchResponseListener(FontSearchFragment fragment, int page, String query) {
        this.fragment = fragment;
        this.page = page;
        this.query = query;
    }

    @Override
    public void onResponse(Object obj) {
        FontConfig response = (FontConfig) obj;
        FontSearchFragment fragment = this.fragment;
        FontSearchFragment.stopCatalogRefreshing(fragment);
        fragment.removeFontFamilyIndicator();
        fragment.removeFontPageIndicator();
        if (!ActivityUtils.isActivityValid(fragment.activity) || !fragment.isAdded() || fragment.obFontSearchFamilyAdapter == null) {
            return;
        }
        if (response == null || response.getData() == null) {
            return;
        }
        boolean hasNextPage = Boolean.TRUE.equals(response.getData().isNextPage());
        ArrayList families = response.getData().getFontFamily();
        if (families != null && families.size() > 0 && fragment.fontFamilies != null) {
            ArrayList newFamilies = FontSearchFragment.filterNewFontFamilies(fragment, families);
            if (newFamilies.size() > 0) {
                int start = fragment.fontFamilies.size();
                fragment.fontFamilies.addAll(newFamilies);
                fragment.obFontSearchFamilyAdapter.notifyItemRangeInserted(start, newFamilies.size());
            }
        }
        FontSearchFragment.showCatalogEmptyView(fragment);
        if (hasNextPage) {
            fragment.obFontSearchFamilyAdapter.currentPage = page + 1;
        }
        FontSearchFragment.onCatalogRequestFinished(fragment, page, hasNextPage);
    }
}
