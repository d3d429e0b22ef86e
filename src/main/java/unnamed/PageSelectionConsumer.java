/*
 * Runs after a page operation in the planner editor and first exports the image of the fragment's
 * current page. Then it either resets the editor view, or moves the pager to a page and reports
 * that page's link to a follow-up callback. The view model's themeConfig is cleared last on every
 * path.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PageSelectionConsumer implements ConsumerCallback {
    public final PlannerEditorFragment fragment;
    public final PageFragment viewModel;
    public final ConsumerCallback onResult;
    public final int pageIndex;
    public final PageTemplate page;

    public PageSelectionConsumer(PlannerEditorFragment fragment, PageFragment viewModel, ConsumerCallback onResult,
            int pageIndex, PageTemplate page) {
        this.fragment = fragment;
        this.viewModel = viewModel;
        this.onResult = onResult;
        this.pageIndex = pageIndex;
        this.page = page;
    }

    @Override
    public final void accept(Object obj) {
        PageFragment result = (PageFragment) obj;
        String name = Thread.currentThread().getStackTrace()[3].getMethodName();
        PlannerEditorFragment fragment = this.fragment;
        PageFragment viewModel = this.viewModel;

        // Uses the fragment's current page index at callback time, not the pageIndex captured at
        // construction.
        viewModel.exportPageImage(fragment.currentPageIndex);

        ConsumerCallback onResult = this.onResult;
        int pageIndex = this.pageIndex;
        // Without a follow-up callback, only pageIndex -1 does anything: it clears the shared
        // lastEditPosition and recenters the zoom layout, while any other index leaves the editor
        // as it is.
        if (onResult == null) {
            if (pageIndex == -1) {
                PlannerEditorFragment.lastEditPosition = -1;
                fragment.centerZoomLayout();
            }
        } else {
            // -1 means no pager move, and a missing pager also skips the move, but the link is
            // still reported.
            if (pageIndex != -1) {
                ViewPager2 pager = fragment.pager;
                if (pager != null) {
                    pager.setCurrentItem(pageIndex, false);
                }
            }
            onResult.accept("planwiz://" + this.page.getPageId());
        }

        viewModel.themeConfig = null;
    }
}
