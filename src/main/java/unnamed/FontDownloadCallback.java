/*
 * Callbacks for the font list screen, all working on state held by FontDownloadFragment. onClick
 * stores the chosen font. onSuccess filters the loaded catalogs into filteredFonts and may sort
 * them. It then rebuilds downloadedFonts from searchQuery, refreshes the adapter and switches
 * between the list and the empty view. onFailure shows the empty view. All three read or change
 * the fragment's fields rather than keeping state of their own.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;

public final class FontDownloadCallback implements ListCallback4 {
    public final FontDownloadFragment fragment;

    public FontDownloadCallback(FontDownloadFragment fontDownloadFragment) {
        this.fragment = fontDownloadFragment;
    }

    public void onClick(Object obj) {
        FontDownloadFragment fontDownloadFragment = this.fragment;
        FontDownloadFragment.hideKeyboard(fontDownloadFragment);
        // The assignment happens inside the test, so a null click also clears the fragment's
        // previous selection.
        if ((fontDownloadFragment.selectedFont = (FontItem) obj) != null) {
            // Only logs and reads the font URL when the activity is valid and the fragment is
            // added.
            if (EditorState.isValidContext(fontDownloadFragment.activity) && fontDownloadFragment.isAdded()) {
                Logger2.logVerbose(FontDownloadFragment.TAG, "onClick: isInterstitialAdShow");
                FontItem fontDetails = fontDownloadFragment.selectedFont;
                Logger2.logVerbose(FontDownloadFragment.TAG, "setResultForDataPass: ");
                String fontUrl = fontDetails.getFontUrl();
            }
            return;
        }
        // Reached only when the clicked item is null.
        Logger2.logWarning(FontDownloadFragment.TAG, "onClick: something wrong");
    }

    @Override // unnamed.ListCallback4
    public void onSuccess(ArrayList arrayList) {
        FontDownloadFragment fontDownloadFragment = this.fragment;
        // Kept catalogs are appended to the fragment's existing filteredFonts list.
        ArrayList<FontCatalog> arrayList2 = fontDownloadFragment.filteredFonts;
        Logger2.logVerbose(FontDownloadFragment.TAG, "onSuccess: ");
        if (!arrayList.isEmpty()) {
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                // An offline flag of 0 keeps a catalog only if it downloaded successfully; any
                // other value keeps it regardless. Example: flags 0 (downloaded), 0 (not
                // downloaded) and 1 keep two catalogs. A null flag throws NullPointerException on
                // intValue.
                if (((FontCatalog) arrayList.get(i2)).getIsOffline().intValue() == 0) {
                    if (((FontCatalog) arrayList.get(i2)).getSuccessfullyDownloaded()) {
                        arrayList2.add((FontCatalog) arrayList.get(i2));
                    }
                } else {
                    arrayList2.add((FontCatalog) arrayList.get(i2));
                }
            }
        }
        // When no catalog is kept, nothing below runs, including the adapter refresh and the view
        // switch.
        if (arrayList2 != null && !arrayList2.isEmpty()) {
            // ComparatorFactory(12) supplies the ordering; sortByName only decides whether it is
            // applied.
            if (sortByName)
            Collections.sort(arrayList2, new ComparatorFactory(12));
            ArrayList<FontCatalog> arrayList3 = fontDownloadFragment.downloadedFonts;
            // The list is cleared and refilled rather than replaced, so anything holding the same
            // list object sees the new contents.
            if (arrayList3 != null) {
                arrayList3.clear();
                ArrayList arrayList4 = new ArrayList();
                String str = fontDownloadFragment.searchQuery;
                // A null or empty query takes the else branch further down.
                if (str != null && !str.equals("")) {
                    String lowerCase = fontDownloadFragment.searchQuery.toLowerCase();
                    // Splitting on single spaces gives empty words for doubled spaces, and the
                    // isEmpty check below skips them. Example: "ab  cd" gives "ab", "" and "cd". A
                    // query with no space leaves strArrSplit null, so the whole-string match is
                    // used.
                    String[] strArrSplit = fontDownloadFragment.searchQuery.contains(" ") ? lowerCase.split(" ") : null;
                    if (fontDownloadFragment.searchQuery.length() == 0) {
                        arrayList3.addAll(arrayList2);
                    } else {
                        for (FontCatalog next : arrayList2) {
                            if (next != null) {
                                if (strArrSplit != null && strArrSplit.length > 0) {
                                    // Any single search word is enough for a match
                                    int length = strArrSplit.length;
                                    for (int i3 = 0; i3 < length; i3++) {
                                        String str2 = strArrSplit[i3];
                                        if (!str2.isEmpty() && next.getName() != null && next.getName().toLowerCase().contains(str2.trim())) {
                                            arrayList4.add(next);
                                            break;
                                        }
                                    }
                                    continue;
                                }
                                // Example: the query "Sans", lowercased to "sans", matches "Open
                                // Sans" but not "Serif".
                                if (next.getName() != null && !next.getName().isEmpty() && lowerCase != null && !lowerCase.isEmpty() && next.getName().toLowerCase().contains(lowerCase)) {
                                    arrayList4.add(next);
                                }
                            }
                        }
                        // Names containing the whole query come first
                        if (strArrSplit != null && arrayList4.size() > 0) {
                            for (int i4 = 0; i4 < arrayList4.size(); i4++) {
                                // Names here can't be null, because only catalogs with a name
                                // entered arrayList4. Example: "open sans" matches "Open Sans
                                // Bold" and "Sans Pro" by word; only the first contains the full
                                // phrase, so it goes in first.
                                if (arrayList4.get(i4) != null && ((FontCatalog) arrayList4.get(i4)).getName().toLowerCase().contains(lowerCase)) {
                                    arrayList3.add((FontCatalog) arrayList4.get(i4));
                                    // After a removal the next item moves into index i4, so the
                                    // index steps back to check it too.
                                    arrayList4.remove(i4);
                                    i4--;
                                }
                            }
                        }
                        // The remaining word-only matches follow in their catalog order.
                        if (arrayList4.size() > 0) {
                            arrayList3.addAll(arrayList4);
                        }
                    }
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = fontDownloadFragment.fontAdapter;
                    if (adapter != null) {
                        // A full refresh is used because the whole list was rebuilt.
                        adapter.notifyDataSetChanged();
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE, so the list and the empty view swap
                    // depending on whether anything matched.
                    if (!arrayList3.isEmpty()) {
                        View emptyLayout = fontDownloadFragment.emptyLayout;
                        if (emptyLayout != null && fontDownloadFragment.fontList != null) {
                            emptyLayout.setVisibility(8);
                            fontDownloadFragment.fontList.setVisibility(0);
                            return;
                        }
                    } else {
                        View emptyLayout = fontDownloadFragment.emptyLayout;
                        if (emptyLayout != null && fontDownloadFragment.fontList != null) {
                            emptyLayout.setVisibility(0);
                            fontDownloadFragment.fontList.setVisibility(8);
                            return;
                        }
                    }
                } else {
                    // With no query every matching font is shown and the list replaces the empty
                    // view.
                    arrayList3.addAll(arrayList2);
                    androidx.recyclerview.widget.RecyclerView.Adapter adapter = fontDownloadFragment.fontAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    View emptyLayout = fontDownloadFragment.emptyLayout;
                    if (!arrayList3.isEmpty() && emptyLayout != null && fontDownloadFragment.fontList != null) {
                        emptyLayout.setVisibility(8);
                        fontDownloadFragment.fontList.setVisibility(0);
                    }
                }
            }
        }
    }

    @Override // unnamed.ListCallback4
    public void onFailure() {
        Logger2.logVerbose(FontDownloadFragment.TAG, "onFailure: ");
        FontDownloadFragment fontDownloadFragment = this.fragment;
        // Leaves the contents of every list untouched and only changes which view is visible.
        View emptyLayout = fontDownloadFragment.emptyLayout;
        if (emptyLayout != null && fontDownloadFragment.fontList != null) {
            emptyLayout.setVisibility(0);
            fontDownloadFragment.fontList.setVisibility(8);
        }
    }

    /**
     * Whether the families are put in name order (A-Z) before they are shown; the default-order
     * load (ItemLongClickCallback) clears it and keeps the stored order.
     */
    public boolean sortByName = true;
}
