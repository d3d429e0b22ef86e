/*
 * Reacts to each scroll of a staggered template grid. It collects per-span first and last visible
 * positions and writes totalItemCount, lastVisiblePosition and isLoading back into the owning
 * adapter, where they gate the next page request. It also drives the adapter's scroll-top toggle
 * and load-more listener. Every kind value runs the same steps.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener for a staggered grid backed by a {@link TemplateCardAdapter}.
 *
 * <ul>
 *   <li>Toggles the adapter's scroll-top callback once the first visible position reaches 5.</li>
 *   <li>Asks for more items when the last visible position is within 5 of the item count.</li>
 *   <li>Reports the first visible position to the adapter's listener.</li>
 * </ul>
 *
 * <p>This listener works specifically with {@link StaggeredGridLayoutManager}.</p>
 */
public final class StaggeredScrollListener extends RecyclerView.OnScrollListener{
    /**
     * Selects the switch branch; both branches do identical work.
     */
    public final int kind;
	public final StaggeredGridLayoutManager layoutManager;
    public final TemplateCardAdapter owner;
    public StaggeredScrollListener(
            TemplateCardAdapter adapter,
            StaggeredGridLayoutManager layoutManager, int kind
    ) {
	    this.kind = kind;
	    this.layoutManager = layoutManager;
        this.owner = adapter;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView,
                                 int dx,
                                 int dy) {
        switch (kind) {
            case 0:
                StaggeredGridLayoutManager layoutManager = this.layoutManager;
	            // Passing null makes the layout manager allocate an array with one entry per span.
	            int[] lastVisibleIndices    = layoutManager.findLastVisibleItemPositions(null);
	            int[] firstVisibleIndices   = layoutManager.findFirstVisibleItemPositions(null);
                // Holds the layout manager's attached child view count.
                int columnsAbove = layoutManager.getChildCount();

                // Smallest per-span first position, left at 0 for an empty array; for example [6,
                // 4, 9] gives 4.
                int topVisibleIndex = 0;
                if (firstVisibleIndices.length > 0) {
                    topVisibleIndex = firstVisibleIndices[0];
                    for (int index : firstVisibleIndices) {
                        if (index < topVisibleIndex) {
                            topVisibleIndex = index;
                        }
                    }
                }

                // The threshold test uses findMax's value for the first positions, not
                // topVisibleIndex: 5 or more shows the toggle, and below 5 hides it.
                int minVisibleIndex = TemplateCardAdapter.findMax(firstVisibleIndices);
                if (minVisibleIndex >= 5) {
                    ScrollTopToggle listener = this.owner.scrollTopToggle;
                    if (listener != null) listener.setVisible(true);
                } else {
                    ScrollTopToggle listener = this.owner.scrollTopToggle;
                    if (listener != null) listener.setVisible(false);
                }

                TemplateCardAdapter adapter = this.owner;
                adapter.totalItemCount = layoutManager.getItemCount();
	            adapter.lastVisiblePosition = TemplateCardAdapter.findMax(lastVisibleIndices);
                // Example: 40 items with last visible 35 gives 40 <= 40, so a page is requested;
                // with last visible 34 it gives 40 <= 39 and waits.
                if (!adapter.isLoading && adapter.totalItemCount <= adapter.lastVisiblePosition + 5) {
                    BaseFragment3 listener = adapter.loadMoreListener;
                    if (listener != null) ((OnLoadMoreListener) listener).onLoadMore(adapter.pageIndex, adapter.pageSize);
                    // Set even when no listener exists, so no further request fires while it stays
                    // true.
                    adapter.isLoading = true;
                }

                BaseFragment3 listener = this.owner.loadMoreListener;
                // Adds the child count to the top position: top 4 with 12 children reports 16.
                if (listener != null) ((OnLoadMoreListener) listener).onFirstVisiblePositionChanged(topVisibleIndex + columnsAbove);
                break;
    // Repeats kind 0's steps with its own locals.
    default:
        StaggeredGridLayoutManager layoutManager1 = this.layoutManager;
	int[] lastVisibleIndices1    = layoutManager1.findLastVisibleItemPositions(null);
	int[] firstVisibleIndices1   = layoutManager1.findFirstVisibleItemPositions(null);
        int columnsAbove1 = layoutManager1.getChildCount();

        int topVisibleIndex1 = 0;
        if (firstVisibleIndices1.length > 0) {
            topVisibleIndex1 = firstVisibleIndices1[0];
	for (int index : firstVisibleIndices1) {
		if (index < topVisibleIndex1) {
			topVisibleIndex1 = index;
			}
		}
	}

	int minVisibleIndex1 =
		TemplateCardAdapter.findMax(firstVisibleIndices1);

        if (minVisibleIndex1 >= 5) {
    ScrollTopToggle listener1 = this.owner.scrollTopToggle;
if (listener1 != null) listener1.setVisible(true);
		} else {
		ScrollTopToggle listener1 = this.owner.scrollTopToggle;
if (listener1 != null) listener1.setVisible(false);
	}

            TemplateCardAdapter adapter1 = this.owner;
        adapter1.totalItemCount = layoutManager1.getItemCount();
adapter1.lastVisiblePosition = TemplateCardAdapter.findMax(lastVisibleIndices1);
        if (!adapter1.isLoading && adapter1.totalItemCount <= adapter1.lastVisiblePosition + 5) {
            BaseFragment3 listener1 = adapter1.loadMoreListener;
            if (listener1 != null) ((OnLoadMoreListener) listener1).onLoadMore(adapter1.pageIndex, adapter1.pageSize);
            adapter1.isLoading = true;
        }

        BaseFragment3 listener1 = this.owner.loadMoreListener;
        if (listener1 != null) ((OnLoadMoreListener) listener1).onFirstVisiblePositionChanged(topVisibleIndex1 + columnsAbove1);
        }
    }
}
