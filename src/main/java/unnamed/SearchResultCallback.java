/*
 * Feeds font search results into a FontEditor screen. The list callback merges eligible fonts into
 * the host's allFonts, sorts them, rebuilds filteredFonts from the host's search query, refreshes
 * the adapter and, when a query is set, switches between the empty view and the list. The string
 * callback parses a response into fonts and shows them, while the error and failure callbacks stop
 * the refresh indicators or reveal the empty view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class SearchResultCallback implements ResultListener4, ResultCallback4 {
    public final FontEditor host;

    public SearchResultCallback(FontEditor host) {
        this.host = host;
    }

    @Override
    public void onSuccess(ArrayList list) {
        FontEditor host = this.host;
        // allFonts is appended to and never cleared here, so repeated calls accumulate entries.
        ArrayList fonts = host.allFonts;
        Logger2.log(FontEditor.TAG, "onSuccess: ");
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // An offline flag of 0 keeps a font only once it is downloaded; any other value
                // keeps it unconditionally.
                if (((FontCatalog) list.get(i)).getIsOffline().intValue() == 0) {
                    if (((FontCatalog) list.get(i)).getSuccessfullyDownloaded()) {
                        fonts.add((FontCatalog) list.get(i));
                    }
                } else {
                    fonts.add((FontCatalog) list.get(i));
                }
            }
        }
        if (fonts == null || fonts.isEmpty()) return;

        // Sorting in place first means every filtered list below follows this order.
        Collections.sort(fonts, new SortComparator(14));
        ArrayList filtered = host.filteredFonts;
        if (filtered == null) return;

        filtered.clear();
        ArrayList matches = new ArrayList();
        String query = host.searchQuery;
        // With no query all fonts are shown; this branch leaves the empty view and list visibility
        // as they were.
        if (query == null || query.equals("")) {
            host.filteredFonts.addAll(fonts);
            RecyclerView.Adapter adapter = host.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        } else {
            String lowerQuery = host.searchQuery.toLowerCase();
            String[] terms = null;
            if (host.searchQuery.contains(" ")) {
                // For example "Open Sans" becomes the terms "open" and "sans".
                terms = lowerQuery.split(" ");
            }
            if (host.searchQuery.length() == 0) {
                host.filteredFonts.addAll(fonts);
            } else {
                Iterator i = fonts.iterator();
                while (i.hasNext()) {
                    FontCatalog font = (FontCatalog) i.next();
                    if (font != null) {
                        // A one-word query matches by case-insensitive substring of the name.
                        if (terms == null || terms.length <= 0) {
                            if (font.getName() != null && !font.getName().isEmpty()
                                    && lowerQuery != null && !lowerQuery.isEmpty()
                                    && font.getName().toLowerCase().contains(lowerQuery)) {
                                matches.add(font);
                            }
                        } else {
                            int termCount = terms.length;
                            // A font matches if any non-empty term occurs in its name, so "open
                            // sans" matches "Open Serif" through "open". Doubled spaces produce
                            // empty terms, which are skipped.
                            for (int termIndex = 0; termIndex < termCount; termIndex = (termIndex + 1)) {
                                String term = terms[termIndex];
                                if (!term.isEmpty()) {
                                    String name = font.getName();
                                    if (name != null && name.toLowerCase().contains(term.trim())) {
                                        matches.add(font);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Fonts whose names contain the whole query move to filteredFonts first, so for
                // "open sans" an "Open Sans Bold" entry precedes "Open Serif".
                if (terms != null && matches.size() > 0) {
                    for (int index = 0; index < matches.size(); index = (index + 1)) {
                        if (matches.get(index) != null) {
                            if (((FontCatalog) matches.get(index)).getName().toLowerCase().contains(lowerQuery)) {
                                host.filteredFonts.add((FontCatalog) matches.get(index));
                                matches.remove(index);
                                // Stepping back after the removal re-checks the element that
                                // shifted into this slot.
                                index = (index - 1);
                            }
                        }
                    }
                }
                if (matches.size() > 0) {
                    // Remaining partial matches follow, still in sorted order.
                    host.filteredFonts.addAll(matches);
                }

            }
            RecyclerView.Adapter adapter = host.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (!host.filteredFonts.isEmpty()) {
                View view = host.emptyView;
                if (view != null && host.fontListView != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE; both views must exist for either to
                    // change.
                    view.setVisibility(8);
                    host.fontListView.setVisibility(0);
                }
            } else {
                View view = host.emptyView;
                if (view != null && host.fontListView != null) {
                    view.setVisibility(0);
                    host.fontListView.setVisibility(8);
                }
            }

        }
    }

    @Override
    public void onSuccess(String s) {
        FontEditor host = this.host;
        host.showFonts(host.parseFonts(s));
    }

    @Override
    public void onError(Exception e) {
        FontEditor host = this.host;
        // Turns off both the loading state and the pull-to-refresh spinner, then clears the shared
        // refresh flag.
        host.hideLoading();
        SwipeRefreshLayout layout = host.swipeRefreshLayout;
        if (layout != null) {
            layout.setRefreshing(false);
        }
        AbstractOption.getInstance().setRefreshListStatus(false);
    }

    @Override
    public void onFailure() {
        String className = FontEditor.TAG;
        Logger2.log(className, "onFailure: ");
        FontEditor host = this.host;
        View view = host.emptyView;
        if (view != null && host.fontListView != null) {
            view.setVisibility(0);
            host.fontListView.setVisibility(8);
        }
    }
}
