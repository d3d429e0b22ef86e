package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * EndlessScrollListener's mode 3 (a TemplateListAdapter2 on a staggered grid), mode 7 (a
 * PagedAdapter) and its default (a HeaderAdapter), moved here unchanged: no running screen builds
 * the listener in those modes (the running ones use 0, 1, 2, 4, 5 and 6; mode 7 only
 * SelectableAdapter, which stays out), TemplateListAdapter2 is no RecyclerView.Adapter and
 * PagedAdapter and HeaderAdapter exist nowhere. They sit in a method of the holder's shape, with its fields, so they still parse.
 * This file stays on left-out.txt.
 */
final class EndlessScrollListenerOtherVersion {
    public RecyclerView.Adapter owner;
    public RecyclerView.LayoutManager layoutManager;
    public int mode;

    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int i = this.mode;
        RecyclerView.LayoutManager layout = this.layoutManager;
        RecyclerView.Adapter target = this.owner;
        switch (i) {
            case 3:
                TemplateListAdapter2 templateListAdapter2 = (TemplateListAdapter2) target;
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layout;
                // A staggered grid reports one position per span, so the first and last positions
                // are reduced to the largest value across spans.
                int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                int[] firstPositions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                int maxFirst = 0;
                for (int position : firstPositions) {
                    if (position > maxFirst) {
                        maxFirst = position;
                    }
                }
                // The scroll callback is shown once any span's first visible position reaches 5,
                // and hidden otherwise.
                if (maxFirst >= 5) {
                    FragmentVisibilityCallback fragmentVisibilityCallback = templateListAdapter2.scrollCallback;
                    if (fragmentVisibilityCallback != null) {
                        fragmentVisibilityCallback.setVisible(true);
                    }
                } else {
                    FragmentVisibilityCallback fragmentVisibilityCallback2 = templateListAdapter2.scrollCallback;
                    if (fragmentVisibilityCallback2 != null) {
                        fragmentVisibilityCallback2.setVisible(false);
                    }
                }
                templateListAdapter2.itemCount = staggeredGridLayoutManager.getItemCount();
                int length = lastPositions.length;
                int maxLast = 0;
                for (int index = 0; index < length; index++) {
                    int position = lastPositions[index];
                    if (position > maxLast) {
                        maxLast = position;
                    }
                }
                templateListAdapter2.lastVisible = maxLast;
                if (!templateListAdapter2.isLoading && templateListAdapter2.itemCount <= templateListAdapter2.lastVisible + 5) {
                    SampleImageListFragment sampleImageListFragment = templateListAdapter2.loadMoreListener;
                    if (sampleImageListFragment != null) {
                        sampleImageListFragment.onLoadMore(templateListAdapter2.currentPage, templateListAdapter2.thresholdReached);
                    }
                    templateListAdapter2.isLoading = Boolean.TRUE;
                }
                break;
            case 7:
                PagedAdapter pagedAdapter = (PagedAdapter) target;
                StaggeredGridLayoutManager staggeredGridLayoutManager3 = (StaggeredGridLayoutManager) layout;
                int[] lastPositions3 = staggeredGridLayoutManager3.findLastVisibleItemPositions(null);
                int[] firstPositions3 = staggeredGridLayoutManager3.findFirstVisibleItemPositions(null);
                staggeredGridLayoutManager3.getChildCount();
                // The minimum computed here is never used outside this block.
                if (firstPositions3.length > 0) {
                    int minFirst3 = firstPositions3[0];
                    for (int position : firstPositions3) {
                        if (position < minFirst3) {
                            minFirst3 = position;
                        }
                    }
                }
                int maxFirst3 = 0;
                for (int position : firstPositions3) {
                    if (position > maxFirst3) {
                        maxFirst3 = position;
                    }
                }
                pagedAdapter.itemCount = staggeredGridLayoutManager3.getItemCount();
                int length3 = lastPositions3.length;
                int maxLast3 = 0;
                for (int index = 0; index < length3; index++) {
                    int position = lastPositions3[index];
                    if (position > maxLast3) {
                        maxLast3 = position;
                    }
                }
                pagedAdapter.lastVisible = maxLast3;
                // This mode only sets the loading flag and calls no listener.
                if (!pagedAdapter.isLoading && pagedAdapter.itemCount <= pagedAdapter.lastVisible + 5) {
                    pagedAdapter.isLoading = Boolean.TRUE;
                }
                break;
            default:
                // Any unknown mode is treated as a header adapter on a staggered grid.
                HeaderAdapter headerAdapter = (HeaderAdapter) target;
                int[] firstPositions4 = ((StaggeredGridLayoutManager) layout).findFirstVisibleItemPositions(null);
                int maxFirst4 = 0;
                for (int position : firstPositions4) {
                    if (position > maxFirst4) {
                        maxFirst4 = position;
                    }
                }
                if (maxFirst4 >= 5) {
                    FragmentVisibilityCallback fragmentVisibilityCallback5 = headerAdapter.scrollCallback;
                    if (fragmentVisibilityCallback5 != null) {
                        fragmentVisibilityCallback5.setVisible(true);
                    }
                } else {
                    FragmentVisibilityCallback fragmentVisibilityCallback6 = headerAdapter.scrollCallback;
                    if (fragmentVisibilityCallback6 != null) {
                        fragmentVisibilityCallback6.setVisible(false);
                    }
                }
                break;
        }
    }
}
