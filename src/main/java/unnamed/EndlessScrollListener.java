/*
 * Drives paged loading for several RecyclerView lists. On every scroll it records the adapter's
 * item count and last visible position, and when the end of the list comes within a threshold (5
 * items, or 10 in modes 5 and 6) while the adapter's loading flag is off, it calls the load-more
 * callback and sets that flag. The flag is only ever set here, never cleared, so the adapter or
 * its callback must reset it when the page arrives or no further page is requested. Some modes
 * also show or hide a floating control once the list is scrolled far enough, and report scroll
 * position to the owning fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * One listener serves six list types (modes 3 and 7 and the default stand in EndlessScrollListenerOtherVersion). The mode picks the adapter and layout manager casts, so a
 * mismatched pair throws ClassCastException on the first scroll.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * The adapter whose paging fields are read and written; its runtime type must match the mode.
     */
    public final RecyclerView.Adapter owner;
    public final RecyclerView.LayoutManager layoutManager;
    /**
     * Modes with a branch are 0, 1, 2, 4, 5 and 6; any other value makes onScrolled do nothing.
     */
    public final int mode;

    public EndlessScrollListener(RecyclerView.Adapter owner, RecyclerView.LayoutManager layoutManager, int i) {
        this.mode = i;
        this.owner = owner;
        this.layoutManager = layoutManager;
    }

    // Each mode updates its adapter's paging state and asks for the next page near the end of the list.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int i = this.mode;
        RecyclerView.LayoutManager layout = this.layoutManager;
        RecyclerView.Adapter target = this.owner;
        switch (i) {
            case 0:
                FontSearchFamilyAdapter fontFamilyAdapter = (FontSearchFamilyAdapter) target;
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layout;
                gridLayoutManager.getChildCount();
                gridLayoutManager.findFirstVisibleItemPosition();
                fontFamilyAdapter.itemCount = gridLayoutManager.getItemCount();
                fontFamilyAdapter.lastVisible = gridLayoutManager.findLastVisibleItemPosition();
                // Load trigger: with 50 items and the last visible item at position 45, 50 <= 45 +
                // 5 holds and the next page is requested; at position 44 it does not.
                if (!fontFamilyAdapter.isLoading && fontFamilyAdapter.itemCount <= fontFamilyAdapter.lastVisible + 5) {
                    OnLoadMoreListener loadMoreCallback = fontFamilyAdapter.loadMoreListener;
                    if (loadMoreCallback != null) {
                        loadMoreCallback.onLoadMore(fontFamilyAdapter.currentPage, fontFamilyAdapter.isLoadMoreEnabled);
                    }
                    // Set even when no listener is attached, so the list stays in the loading
                    // state until something resets isLoading.
                    fontFamilyAdapter.isLoading = Boolean.TRUE;
                }
                break;
            case 1:
                TagAdapter tagAdapter = (TagAdapter) target;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layout;
                linearLayoutManager.getChildCount();
                linearLayoutManager.findFirstVisibleItemPosition();
                tagAdapter.itemCount = linearLayoutManager.getItemCount();
                tagAdapter.lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                if (!tagAdapter.isLoading && tagAdapter.itemCount <= tagAdapter.lastVisible + 5) {
                    LoadMoreCallback loadMoreCallback2 = tagAdapter.loadMoreListener;
                    if (loadMoreCallback2 != null) {
                        loadMoreCallback2.onLoadMore(tagAdapter.nextPage, tagAdapter.isLoadMoreEnabled);
                    }
                    tagAdapter.isLoading = Boolean.TRUE;
                }
                break;
            case 2:
                SearchHistoryAdapter searchHistoryAdapter = (SearchHistoryAdapter) target;
                LinearLayoutManager linearLayoutManager2 = (LinearLayoutManager) layout;
                linearLayoutManager2.getChildCount();
                linearLayoutManager2.findFirstVisibleItemPosition();
                // Here the item count and the last visible position go into selectedIndex and
                // lastSelectedIndex, and crossing the threshold only sets expanded; no load
                // callback is made.
                searchHistoryAdapter.selectedIndex = linearLayoutManager2.getItemCount();
                searchHistoryAdapter.lastSelectedIndex = linearLayoutManager2.findLastVisibleItemPosition();
                if (!searchHistoryAdapter.expanded && searchHistoryAdapter.selectedIndex <= searchHistoryAdapter.lastSelectedIndex + 5) {
                    searchHistoryAdapter.expanded = Boolean.TRUE;
                }
                break;
            case 4:
                // Mode 4 serves two adapter types, told apart at runtime; any adapter that is not
                // a ResultAdapter must be a SearchResultAdapter.
                if (target instanceof ResultAdapter) {
                    // The search tab's results list (ResultAdapter builds this mode too): the same
                    // paging near the end of the staggered grid, with the adapter's own paging
                    // fields, and the owning fragment told the visible offset and scroll delta.
                    ResultAdapter resultAdapter = (ResultAdapter) target;
                    StaggeredGridLayoutManager resultGrid = (StaggeredGridLayoutManager) layout;
                    // Passing null lets the staggered grid allocate the array, with one entry per
                    // span holding that span's position.
                    int[] resultLast = resultGrid.findLastVisibleItemPositions(null);
                    int[] resultFirst = resultGrid.findFirstVisibleItemPositions(null);
                    // Starting from the first span's value keeps the minimum from being pinned to
                    // 0; an empty array gives 0.
                    int resultMinFirst = resultFirst.length > 0 ? resultFirst[0] : 0;
                    for (int position : resultFirst) {
                        resultMinFirst = Math.min(resultMinFirst, position);
                    }
                    // Starting at 0 means that when every span reports NO_POSITION (-1), the
                    // result is 0 rather than -1.
                    int resultMaxLast = 0;
                    for (int position : resultLast) {
                        resultMaxLast = Math.max(resultMaxLast, position);
                    }
                    resultAdapter.lastPosition = resultMaxLast;
                    // The threshold is checked against the grid's live item count, not a stored
                    // field.
                    if (!resultAdapter.loading && resultGrid.getItemCount() <= resultMaxLast + 5) {
                        if (resultAdapter.loadState != null) {
                            resultAdapter.loadState.onLoadMore(resultAdapter.page, resultAdapter.hasMore);
                        }
                        resultAdapter.loading = Boolean.TRUE;
                    }
                    // The fragment is told only if it implements OnLoadMoreListener: first the
                    // smallest first-visible position plus the laid-out child count (first 12 with
                    // 8 children gives 20), then the raw vertical delta dy.
                    if (resultAdapter.parentFragment instanceof OnLoadMoreListener) {
                        ((OnLoadMoreListener) resultAdapter.parentFragment).onFirstVisibleOffset(resultMinFirst + resultGrid.getChildCount());
                        ((OnLoadMoreListener) resultAdapter.parentFragment).onScrolledBy(dy);
                    }
                    break;
                }
                SearchResultAdapter searchResultAdapter = (SearchResultAdapter) target;
                StaggeredGridLayoutManager staggeredGridLayoutManager2 = (StaggeredGridLayoutManager) layout;
                int[] lastPositions2 = staggeredGridLayoutManager2.findLastVisibleItemPositions(null);
                int[] firstPositions2 = staggeredGridLayoutManager2.findFirstVisibleItemPositions(null);
                int childCount = staggeredGridLayoutManager2.getChildCount();
                int minFirst;
                if (firstPositions2.length > 0) {
                    minFirst = firstPositions2[0];
                    for (int position : firstPositions2) {
                        if (position < minFirst) {
                            minFirst = position;
                        }
                    }
                } else {
                    minFirst = 0;
                }
                // The largest first-visible position across spans; once any span starts at
                // position 5 or later the control is shown, and near the top it is hidden.
                int maxFirst2 = 0;
                for (int position : firstPositions2) {
                    if (position > maxFirst2) {
                        maxFirst2 = position;
                    }
                }
                if (maxFirst2 >= 5) {
                    CoverRatioBinder coverRatioBinder = searchResultAdapter.scrollCallback;
                    if (coverRatioBinder != null) {
                        coverRatioBinder.setVisible(true);
                    }
                } else {
                    CoverRatioBinder coverRatioBinder2 = searchResultAdapter.scrollCallback;
                    if (coverRatioBinder2 != null) {
                        coverRatioBinder2.setVisible(false);
                    }
                }
                searchResultAdapter.itemCount = staggeredGridLayoutManager2.getItemCount();
                int length2 = lastPositions2.length;
                int maxLast2 = 0;
                for (int index = 0; index < length2; index++) {
                    int position = lastPositions2[index];
                    if (position > maxLast2) {
                        maxLast2 = position;
                    }
                }
                searchResultAdapter.lastVisible = maxLast2;
                // Same 5-item threshold as mode 0, using the item count and last visible position
                // just stored.
                if (!searchResultAdapter.isLoading && searchResultAdapter.itemCount <= searchResultAdapter.lastVisible + 5) {
                    Fragment fragment = searchResultAdapter.loadMoreListener;
                    // The stored fragment is cast to OnLoadMoreListener, so it must implement that
                    // interface or this throws ClassCastException.
                    if (fragment != null) {
                        ((OnLoadMoreListener) fragment).onLoadMore(searchResultAdapter.nextPage, searchResultAdapter.hasNextPage);
                    }
                    searchResultAdapter.isLoading = Boolean.TRUE;
                }
                // Reported on every scroll, whether or not a page was requested.
                Fragment fragment2 = searchResultAdapter.loadMoreListener;
                if (fragment2 != null) {
                    ((OnLoadMoreListener) fragment2).onFirstVisibleOffset(minFirst + childCount);
                    ((OnLoadMoreListener) searchResultAdapter.loadMoreListener).onScrolledBy(dy);
                }
                break;
            case 5:
                StickerCardAdapter stickerCardAdapter = (StickerCardAdapter) target;
                GridLayoutManager gridLayoutManager2 = (GridLayoutManager) layout;
                // The end of the visible window is the child count plus the first visible
                // position; 12 children starting at 30 give 42, which reaches 40 and shows the
                // control.
                if (gridLayoutManager2.getChildCount() + gridLayoutManager2.findFirstVisibleItemPosition() >= 40) {
                    AdapterCallback adapterCallback = stickerCardAdapter.aspectRatioSizer;
                    if (adapterCallback != null) {
                        adapterCallback.setVisible(true);
                    }
                } else {
                    AdapterCallback adapterCallback2 = stickerCardAdapter.aspectRatioSizer;
                    if (adapterCallback2 != null) {
                        adapterCallback2.setVisible(false);
                    }
                }
                // The item count goes into itemSpacing and the last visible position into
                // columnCount, and hasPremium serves as this mode's loading flag.
                stickerCardAdapter.itemSpacing = gridLayoutManager2.getItemCount();
                stickerCardAdapter.columnCount = gridLayoutManager2.findLastVisibleItemPosition();
                // A 10-item threshold: with 60 items and the last visible item at 50, 60 <= 50 +
                // 10 holds and a page is requested.
                if (!stickerCardAdapter.hasPremium && stickerCardAdapter.itemSpacing <= stickerCardAdapter.columnCount + 10) {
                    StickerSearchFragment stickerLoadMoreHandler = stickerCardAdapter.screenMetrics;
                    if (stickerLoadMoreHandler != null) {
                        stickerLoadMoreHandler.onLoadMore(stickerCardAdapter.cachedColumnCount, stickerCardAdapter.hasFreeAccess);
                    }
                    stickerCardAdapter.hasPremium = Boolean.TRUE;
                }
                break;
            case 6:
                ViewState viewState = (ViewState) target;
                GridLayoutManager gridLayoutManager3 = (GridLayoutManager) layout;
                if (gridLayoutManager3.getChildCount() + gridLayoutManager3.findFirstVisibleItemPosition() >= 40) {
                    FragmentVisibilityCallback fragmentVisibilityCallback3 = viewState.scrollCallback;
                    if (fragmentVisibilityCallback3 != null) {
                        fragmentVisibilityCallback3.setVisible(true);
                    }
                } else {
                    FragmentVisibilityCallback fragmentVisibilityCallback4 = viewState.scrollCallback;
                    if (fragmentVisibilityCallback4 != null) {
                        fragmentVisibilityCallback4.setVisible(false);
                    }
                }
                viewState.itemCount = gridLayoutManager3.getItemCount();
                viewState.lastVisible = gridLayoutManager3.findLastVisibleItemPosition();
                // Same 10-item threshold as mode 5, with the usual loading flag and listener.
                if (!viewState.isLoading && viewState.itemCount <= viewState.lastVisible + 10) {
                    OnLoadMoreListener pageLoadMoreHandler = viewState.loadMoreListener;
                    if (pageLoadMoreHandler != null) {
                        pageLoadMoreHandler.onLoadMore(viewState.currentPage, viewState.isMoreAvailable);
                    }
                    viewState.isLoading = Boolean.TRUE;
                }
                break;
        }
    }
}
