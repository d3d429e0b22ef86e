package unnamed;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The posted steps of the template search screens (SearchBottomSheetDialog, SearchDialogFragment
 * and, as ImageLoadRunnable, SearchTagFragment), picked by the kind the call site gives:
 * <ul>
 *   <li>0: the first load, 500 ms after the lists are set up: page 1 of the sheet's templates,
 *       as its reload (SearchBottomSheetDialog.reloadTags, SearchDialogFragment.resetSearchResults,
 *       SearchTagFragment.reloadTags);</li>
 *   <li>1: the tap guard, posted 500 ms after a template tap: lets taps through again;</li>
 *   <li>2: after a page of results came in and paging stopped: appends the "load more" row (a
 *       template with json id -11, which the result adapters show as the refresh row) unless the
 *       list already ends with a loading row or that marker;</li>
 *   <li>3: on a load-more request: appends the loading row (a null item) below the results;</li>
 *   <li>4: when no further page will be fetched: takes that loading row off again.</li>
 * </ul>
 * The responses remove both rows again (trimResultsLoader/removeResultsLoader and their
 * counterparts), as they do for the other lists that use the same null and -11 rows.
 */
public class SearchRunnable implements TagSearchRunnable {
    public final int kind;
    public final SearchBottomSheetDialog sheet;
    public final SearchDialogFragment fragment;
    public final SearchTagFragment tagFragment;

    public SearchRunnable(SearchBottomSheetDialog sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
        this.fragment = null;
        this.tagFragment = null;
    }

    public SearchRunnable(SearchDialogFragment fragment, int kind) {
        this.kind = kind;
        this.sheet = null;
        this.fragment = fragment;
        this.tagFragment = null;
    }

    public SearchRunnable(SearchTagFragment tagFragment, int kind) {
        this.kind = kind;
        this.sheet = null;
        this.fragment = null;
        this.tagFragment = tagFragment;
    }

    @Override
    public final void run() {
        ArrayList items;
        RecyclerView.Adapter adapter;
        if (sheet != null) {
            items = sheet.resultItems;
            adapter = sheet.resultAdapter;
        } else if (tagFragment != null) {
            items = tagFragment.templateResults;
            adapter = tagFragment.resultsAdapter;
        } else {
            items = fragment.templateResults;
            adapter = fragment.templateAdapter;
        }
        try {
            switch (kind) {
                case 0:
                    if (sheet != null) {
                        SearchBottomSheetDialog.reloadTags(sheet);
                    } else if (tagFragment != null) {
                        SearchTagFragment.reloadTags(tagFragment);
                    } else {
                        SearchDialogFragment.resetSearchResults(fragment);
                    }
                    return;
                case 1:
                    if (sheet != null) {
                        sheet.loadStarted = false;
                    } else if (tagFragment != null) {
                        tagFragment.hasPendingReload = false;
                    } else {
                        fragment.clickHandled = false;
                    }
                    return;
                case 2: {
                    if (items == null || adapter == null) {
                        return;
                    }
                    if (items.size() != 0) {
                        Object last = items.get(items.size() - 1);
                        if (last == null || isMarker(last)) {
                            return;
                        }
                    }
                    items.add(fragment == null ? new PageTemplate(-11) : new PageDesign(-11));
                    adapter.notifyItemInserted(items.size() - 1);
                    return;
                }
                case 3:
                    if (items == null || adapter == null) {
                        return;
                    }
                    items.add(null);
                    adapter.notifyItemInserted(items.size() - 1);
                    return;
                default:
                    if (items == null || adapter == null) {
                        return;
                    }
                    if (items.size() > 0 && items.get(items.size() - 1) == null) {
                        items.remove(items.size() - 1);
                        adapter.notifyItemRemoved(items.size());
                    }
                    return;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** Whether the row is the -11 "load more" marker. */
    private static boolean isMarker(Object item) {
        Integer jsonId = item instanceof PageTemplate ? ((PageTemplate) item).getJsonId()
                : item instanceof PageDesign ? ((PageDesign) item).getJsonId() : null;
        return jsonId != null && jsonId.intValue() == -11;
    }
}
