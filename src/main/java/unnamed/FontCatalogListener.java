/*
 * Handles a font-catalog network response for a fragment: it stops the refresh spinner, appends
 * catalogs whose ids are new to the fragment's list, tells the adapter about the appended rows,
 * then updates the error and empty views. Past the spinner, nothing is touched once the activity
 * is gone or the fragment is detached. The fragment owns the list, the adapter and the views; this
 * listener only reads and changes them.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;

import java.util.ArrayList;

public final class FontCatalogListener implements Response.Listener {
    public final FontCategoryFragment2 fragment;

    public FontCatalogListener(FontCategoryFragment2 fontCategoryFragment2) {
        this.fragment = fontCategoryFragment2;
    }

    @Override
    public final void onResponse(Object responseObj) {
        // The cast requires the request to deliver a FontResponse; any other type throws
        // ClassCastException.
        FontResponse fontResponse = (FontResponse) responseObj;
        FontCategoryFragment2 fragment = this.fragment;
        // The spinner is stopped before the liveness check, so it also stops when the fragment is
        // no longer shown.
        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (ViewUtils.isActivityAlive(fragment.activity) && fragment.isAdded()) {
            // Merging needs a data block, a family list and a count above zero; otherwise the list
            // is left as it is and only the view updates below run.
            if (fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && BundleFactory.getFontFamilyCount(fontResponse) > 0) {
                Logger2.logVerbose(FontCategoryFragment2.TAG, "Data found");
                ArrayList<FontCatalog> fontFamily = fontResponse.getData().getFontFamily();
                // New catalogs are checked only against this copy of the entries present before
                // the response, since additions go to the fragment's list and not to the copy.
                ArrayList existingCatalogs = new ArrayList<>();
                existingCatalogs.addAll(fragment.fontCategories);
                Logger2.logVerbose(FontCategoryFragment2.TAG, "CatalogDetailList size: " + fragment.fontCategories.size());
                int addedCount = 0;
                for (FontCatalog newCatalog : fontFamily) {
                    int catalogId = newCatalog.getCatalogId();
                    // only add catalogs whose id is not already in the list
                    boolean alreadyPresent = false;
                    for (FontCatalog existingCatalog : (ArrayList<FontCatalog>) existingCatalogs) {
                        // Every existing entry is compared, even after a match; null entries are
                        // skipped.
                        if (existingCatalog != null && existingCatalog.getCatalogId().intValue() == catalogId) {
                            alreadyPresent = true;
                        }
                    }
                    if (!alreadyPresent) {
                        fragment.fontCategories.add(newCatalog);
                        addedCount++;
                    }
                }
                // The whole inserted range is signalled, starting at the first newly added row.
                if (addedCount > 0) {
                    FontCategoryAdapter2 categoryAdapter = fragment.categoryAdapter;
                    if (categoryAdapter != null) {
                        // The start is computed from the adapter's items size, so it lands on the
                        // new rows only when that list already holds them; example: 10 rows plus 3
                        // added gives 13 and notifies positions 10 to 12.
                        categoryAdapter.notifyItemRangeInserted(categoryAdapter.items.size() - addedCount, addedCount);
                        Logger2.logVerbose(FontCategoryFragment2.TAG, " runLayoutAnimation ");
                        View recyclerView = fragment.recyclerView;
                        if (recyclerView != null) {
                            recyclerView.getContext();
                        }
                    }
                }
            }

            // Runs whether or not anything was merged, including when the response had no data, so
            // the views match the current list.
            if (fragment.fontCategories != null && fragment.fontCategories.size() > 0) {
                FontCategoryFragment2.updateErrorView(fragment);
                FontCategoryFragment2.updateEmptyView(fragment);
            } else {
                Logger2.logWarning(FontCategoryFragment2.TAG, "Empty list");
                // A null list skips both view updates; only a list that exists and is empty shows
                // the empty view.
                if (fragment.fontCategories != null && fragment.fontCategories.size() == 0) {
                    FontCategoryFragment2.updateEmptyView(fragment);
                }
            }
        }
    }
}
