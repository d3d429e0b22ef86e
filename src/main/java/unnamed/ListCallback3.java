/*
 * Delivers the results of font-list loads to a FontDownloadFragment and updates its lists and
 * views. The type fixed at construction only chooses between two paths for string results and
 * errors. Type 0 hands parsed families to setAllDownloadedFamilies and also applies the filter
 * preference on error; any other value uses updateAllDownloadedFamilies. The list overload filters
 * incoming fonts into filteredFonts and sorts them. It then rebuilds downloadedFonts against the
 * fragment's search query, notifies the adapter and switches between the list and the empty
 * layout.
 */
package unnamed;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;

public final class ListCallback3 implements LoadCallback4, ListCallback4 {
    public final FontDownloadFragment fragment;
    /**
     * Read only by onSuccess(String) and onError; the other callbacks behave the same for every
     * type.
     */
    public final int type;

    public ListCallback3(FontDownloadFragment fontDownloadFragment, int type) {
        this.type = type;
        this.fragment = fontDownloadFragment;
    }

    @Override
    public void onSuccess(String bgValue) {
        switch (type) {
            case 0:
                final FontDownloadFragment obFontDownloadFragment = fragment;
                obFontDownloadFragment.setAllDownloadedFamilies(obFontDownloadFragment.parseFontFamilies(bgValue));
                break;
            default:
                final FontDownloadFragment obFontDownloadFragment2 = fragment;
                obFontDownloadFragment2.updateAllDownloadedFamilies(obFontDownloadFragment2.parseFontFamilies(bgValue));
                break;
        }
    }

    @Override
    public void onError(Exception exception) {
        // Every type shows the empty state, stops the swipe spinner if present and clears the
        // shared refresh flag; only type 0 also calls applyFilterPreference.
        switch (type) {
            case 0:
                final FontDownloadFragment obFontDownloadFragment = fragment;
                obFontDownloadFragment.updateEmptyView();
                obFontDownloadFragment.applyFilterPreference();
                final SwipeRefreshLayout swipeRefreshLayout = obFontDownloadFragment.swipeRefresh;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                AbstractOption.getInstance().setRefreshListStatus(false);
                break;
            default:
                final FontDownloadFragment obFontDownloadFragment2 = fragment;
                obFontDownloadFragment2.updateEmptyView();
                final SwipeRefreshLayout swipeRefreshLayout2 = obFontDownloadFragment2.swipeRefresh;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                }
                AbstractOption.getInstance().setRefreshListStatus(false);
                break;
        }
    }

    @Override
    public void onFailure() {
        // Unlike onError, this leaves the swipe refresh and the refresh flag alone. It only
        // switches to the empty layout, and only when both views exist.
        final String tag = FontDownloadFragment.TAG;
        Logger2.logVerbose(tag, "onFailure: ");
        final FontDownloadFragment obFontDownloadFragment2 = fragment;
        final View emptylayout = obFontDownloadFragment2.emptyLayout;
        if (emptylayout != null && obFontDownloadFragment2.fontList != null) {
            emptylayout.setVisibility(View.VISIBLE);
            obFontDownloadFragment2.fontList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(final ArrayList arrayList) {
        final FontDownloadFragment obFontDownloadFragment2 = fragment;
        // Kept fonts are appended to the fragment's existing filteredFonts; this method never
        // clears it.
        final ArrayList<FontCatalog> arrayList2 = obFontDownloadFragment2.filteredFonts;
        final ArrayList parseFontCatalog = arrayList;
        if (!parseFontCatalog.isEmpty()) {
            for (int i = 0; i < parseFontCatalog.size(); i++) {
                // Entries with getIsOffline() == 0 are kept only when getSuccessfullyDownloaded()
                // is true; entries with any other value are always kept.
                if (((FontCatalog) parseFontCatalog.get(i)).getIsOffline() == 0) {
                    if (((FontCatalog) parseFontCatalog.get(i)).getSuccessfullyDownloaded()) {
                        arrayList2.add((FontCatalog) parseFontCatalog.get(i));
                    }
                } else {
                    arrayList2.add((FontCatalog) parseFontCatalog.get(i));
                }
            }
        }
        // With nothing filtered, downloadedFonts, the adapter and both views stay as they were.
        if (arrayList2 != null && !arrayList2.isEmpty()) {
            // Sorting happens before filtering, so every group added below keeps this order.
            Collections.sort(arrayList2, new ComparatorFactory(13));
            final ArrayList<FontCatalog> arrayList3 = obFontDownloadFragment2.downloadedFonts;
            if (arrayList3 != null) {
                // A null downloadedFonts skips the whole rebuild.
                arrayList3.clear();
                final ArrayList arrayList4 = new ArrayList();
                String[] split;
                if (obFontDownloadFragment2.searchQuery != null && !obFontDownloadFragment2.searchQuery.equals("")) {
                    String s = obFontDownloadFragment2.searchQuery;
                    // Names are lowercased before matching too, so matching ignores case.
                    s = s.toLowerCase();
                    if (obFontDownloadFragment2.searchQuery.contains(" ")) {
                        // Multi-word queries match per word: "sans bold" gives sans and bold. A
                        // double space yields an empty word, which the loop skips.
                        split = s.split(" ");
                    } else {
                        split = null;
                    }
                    if (obFontDownloadFragment2.searchQuery.length() == 0) {
                        obFontDownloadFragment2.downloadedFonts.addAll(arrayList2);
                    } else {
                        for (final FontCatalog obFontCatalog2 : arrayList2) {
                            if (obFontCatalog2 != null) {
                                if (split != null && split.length > 0) {
                                    final String[] array = split;
                                    for (int length = array.length, i2 = 0; i2 < length; ++i2) {
                                        final String s5 = array[i2];
                                        // Words are trimmed but names are not, and a null name
                                        // is skipped here.
                                        if (!s5.isEmpty() && obFontCatalog2.getName() != null && obFontCatalog2.getName().toLowerCase().contains(s5.trim())) {
                                            // break stops at the first matching word, so each font
                                            // is added once.
                                            arrayList4.add(obFontCatalog2);
                                            break;
                                        }
                                    }
                                } else if (obFontCatalog2.getName() != null && !obFontCatalog2.getName().isEmpty() && s != null && !s.isEmpty() && obFontCatalog2.getName().toLowerCase().contains(s)) {
                                    // A one-word query needs the whole lowercased query to appear
                                    // inside the name.
                                    arrayList4.add(obFontCatalog2);
                                }
                            }
                        }
                        // Names containing the whole query come first
                        if (split != null && arrayList4.size() > 0) {
                            for (int i3 = 0; i3 < arrayList4.size(); ++i3) {
                                // Entries here all passed the name null check, so getName is
                                // non-null. For the query "sans bold", "Sans Bold" moves to
                                // downloadedFonts first while "Open Sans" stays in the remainder.
                                // i3-- keeps the index on the element that slid into the removed
                                // slot.
                                if (arrayList4.get(i3) != null && ((FontCatalog) arrayList4.get(i3)).getName().toLowerCase().contains(s)) {
                                    obFontDownloadFragment2.downloadedFonts.add((FontCatalog) arrayList4.get(i3));
                                    arrayList4.remove(i3);
                                    i3--;
                                }
                            }
                        }
                        // The remaining partial matches follow the full matches, in their sorted
                        // order.
                        if (arrayList4.size() > 0) {
                            obFontDownloadFragment2.downloadedFonts.addAll(arrayList4);
                        }
                    }
                    // Notified only after downloadedFonts is fully rebuilt.
                    final androidx.recyclerview.widget.RecyclerView.Adapter adapter = obFontDownloadFragment2.fontAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Toggles between list and empty view after filtering; the no-query branch
                    // shows the list in place of the empty view.
                    if (!obFontDownloadFragment2.downloadedFonts.isEmpty()) {
                        final View emptylayout2 = obFontDownloadFragment2.emptyLayout;
                        if (emptylayout2 != null && obFontDownloadFragment2.fontList != null) {
                            emptylayout2.setVisibility(View.GONE);
                            obFontDownloadFragment2.fontList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        final View emptylayout3 = obFontDownloadFragment2.emptyLayout;
                        if (emptylayout3 != null && obFontDownloadFragment2.fontList != null) {
                            emptylayout3.setVisibility(View.VISIBLE);
                            obFontDownloadFragment2.fontList.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // With no query, every filtered font is shown and the list replaces the empty
                    // layout.
                    obFontDownloadFragment2.downloadedFonts.addAll(arrayList2);
                    final androidx.recyclerview.widget.RecyclerView.Adapter adapter2 = obFontDownloadFragment2.fontAdapter;
                    if (adapter2 != null) {
                        adapter2.notifyDataSetChanged();
                    }
                    final View emptylayout4 = obFontDownloadFragment2.emptyLayout;
                    if (emptylayout4 != null && obFontDownloadFragment2.fontList != null) {
                        emptylayout4.setVisibility(View.GONE);
                        obFontDownloadFragment2.fontList.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
}
