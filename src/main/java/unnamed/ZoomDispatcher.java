/*
 * Relays zoom and pan events from a PW_ZoomLayout to its page fragments. One depth counter pairs
 * start and end calls: only the outermost start, and the end that brings depth back to 0, run
 * their passes. onZoomChanged runs on every step for active pages. The zoom start, end and change
 * methods walk zoomLayout.zoomChildren, beginZoom and endZoom walk zoomItems, and the batch and
 * pan methods only delegate.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.ui.view.zoomview.PW_ZoomLayout;

public final class ZoomDispatcher {
    /**
     * Counts start calls not yet matched by an end, shared by onZoomStart/onZoomEnd and
     * beginZoom/endZoom. Calls must pair up: an extra end leaves depth at -1, and the start and
     * end passes stay skipped while the count is off.
     */
    public int depth;
    /**
     * Read afresh on every call. A null child or item list makes each pass do nothing beyond
     * adjusting depth.
     */
    public final PW_ZoomLayout zoomLayout;

    public ZoomDispatcher(PW_ZoomLayout zoomLayout) {
        this.zoomLayout = zoomLayout;
        this.depth = 0;
    }

    /**
     * Runs on every zoom step regardless of depth, and only for pages whose isActive is set.
     */
    public void onZoomChanged(final float f) {
        if (this.zoomLayout.zoomChildren != null) {
            int size = this.zoomLayout.zoomChildren.size();
            for (int i = 0; i < size; i++) {
                ZoomChild zoomChild = (ZoomChild) this.zoomLayout.zoomChildren.get(i);
                if (zoomChild != null) {
                    PageFragment pageFragment = zoomChild.fragment;
                    if (pageFragment.isActive) {
                        EdgeToEdgeHelper.currentZoom = f;
                        if (pageFragment.stickerView != null) {
                            pageFragment.stickerView.setCurrentZoom(f);
                        }
                        if (pageFragment.iconAndBorderView != null) {
                            pageFragment.iconAndBorderView.refreshBorder();
                        }
                        if (pageFragment.editorFragment != null) {
                            // Compares the page's own current zoom, not f, with its default.
                            // Swiping stays on only at exactly the default, so 1.0001 against 1.0
                            // turns it off.
                            if (pageFragment.getCurrentZoom() == pageFragment.getDefaultZoom()) {
                                pageFragment.editorFragment.updatePagerSwipe(true);
                            } else {
                                pageFragment.editorFragment.updatePagerSwipe(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Post-increment: i is the depth before this call, so with start, start, end, end only the
     * first start runs this pass.
     */
    public void onZoomStart(float f) {
        int i = this.depth;
        this.depth = i + 1;
        if (i == 0 && this.zoomLayout.zoomChildren != null) {
            int size = this.zoomLayout.zoomChildren.size();
            for (int i2 = 0; i2 < size; i2++) {
                ZoomChild zoomChild = (ZoomChild) this.zoomLayout.zoomChildren.get(i2);
                if (zoomChild != null) {
                    PageFragment pageFragment = zoomChild.fragment;
                    // Stickers are refreshed for every child here, whether active or not.
                    if (pageFragment.stickerView != null) {
                        pageFragment.stickerView.refreshStickers();
                    }
                    // This only re-enables swiping when the starting zoom equals the default;
                    // nothing is disabled at start.
                    if (f == pageFragment.getDefaultZoom()) {
                        PlannerEditorFragment plannerEditorFragment = pageFragment.editorFragment;
                        if (plannerEditorFragment != null) {
                            plannerEditorFragment.updatePagerSwipe(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Pre-decrement: the pass runs only when this end brings depth back to 0.
     */
    public void onZoomEnd(final float f) {
        int i = this.depth - 1;
        this.depth = i;
        if (i == 0 && this.zoomLayout.zoomChildren != null) {
            int size = this.zoomLayout.zoomChildren.size();
            for (int i2 = 0; i2 < size; i2++) {
                final ZoomChild zoomChild = (ZoomChild) this.zoomLayout.zoomChildren.get(i2);
                if (zoomChild != null) {
                    final PageFragment pageFragment = zoomChild.fragment;
                    PlannerEditorFragment plannerEditorFragment2 = pageFragment.editorFragment;
                    EdgeToEdgeHelper.currentZoom = f;
                    // A page that is not laid out yet gets ZoomChildTask posted to its content
                    // view, so the task runs later from the view's message queue.
                    if (!pageFragment.isLaidOut) {
                        View view = pageFragment.contentView;
                        if (view != null) {
                            view.post(new ZoomChildTask(zoomChild, 3));
                        }
                    }
                    if (pageFragment.stickerView != null) {
                        pageFragment.stickerView.setCurrentZoom(f);
                        pageFragment.stickerView.refreshStickers();
                    }
                    if (pageFragment.iconAndBorderView != null) {
                        pageFragment.iconAndBorderView.refreshBorder();
                    }
                    if (pageFragment.editorFragment != null) {
                        if (f == pageFragment.getDefaultZoom()) {
                            pageFragment.editorFragment.updatePagerSwipe(true);
                        } else {
                            pageFragment.editorFragment.updatePagerSwipe(false);
                        }
                    }
                    PlannerEditorFragment plannerEditorFragment3 = pageFragment.editorFragment;
                    // A drag still flagged when the zoom ends is cleared. LayoutAction is then
                    // posted instead of run inline, and only when the fragment reports a page
                    // fragment.
                    if (plannerEditorFragment3 != null && plannerEditorFragment3.isDragging) {
                        plannerEditorFragment3.isDragging = false;
                        final PW_ZoomLayout zoomLayout = plannerEditorFragment3.getZoomLayout();
                        if (zoomLayout != null && plannerEditorFragment3.hasPageFragment()) {
                            zoomLayout.post(new LayoutAction(plannerEditorFragment3, zoomLayout, 2));
                        }
                    }
                    PageFragment.refreshAfterZoom(pageFragment);
                    Math.abs(ZoomConfig.lastZoom - f);
                    // Carousels refresh only when the zoom has moved at least 1.0 since lastZoom.
                    // With lastZoom at 1.0, an end at 1.8 skips the refresh, while an end at 2.0
                    // refreshes and stores 2.0. lastZoom is stored only when a PdfStickerView
                    // exists.
                    if (Math.abs(ZoomConfig.lastZoom - f) >= 1.0f && pageFragment.stickerView != null && !pageFragment.stickerView.getAllSticker().isEmpty()) {
                        for (StickerView next : pageFragment.stickerView.getAllSticker()) {
                            if (next instanceof PdfStickerView) {
                                ZoomConfig.lastZoom = f;
                                PdfStickerView textSticker = (PdfStickerView) next;
                                CarouselView carouselView = textSticker.carouselView;
                                if (carouselView != null) {
                                    carouselView.contentView.refresh();
                                    textSticker.carouselView.update();
                                }
                            }
                        }
                    }
                    if (plannerEditorFragment2 != null) {
                        ViewPager2 viewPager2 = plannerEditorFragment2.pager;
                        // Swipe direction is updated only for the page the pager currently shows.
                        if (viewPager2 != null && viewPager2.getCurrentItem() == pageFragment.pageIndex) {
                            plannerEditorFragment2.updateSwipeDirection(this.zoomLayout, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shares depth with onZoomStart, so after an onZoomStart this call only increments depth.
     */
    public void beginZoom() {
        int i = this.depth;
        this.depth = i + 1;
        if (i == 0 && this.zoomLayout.zoomItems != null) {
            int size = this.zoomLayout.zoomItems.size();
            for (int i2 = 0; i2 < size; i2++) {
                ZoomItem zoomItem = (ZoomItem) this.zoomLayout.zoomItems.get(i2);
            }
        }
    }

    /**
     * Applies the same depth rule as onZoomEnd to zoomItems, calling refreshAfterZoom on each
     * non-null item's fragment.
     */
    public void endZoom() {
        int i = this.depth - 1;
        this.depth = i;
        if (i == 0 && this.zoomLayout.zoomItems != null) {
            int size = this.zoomLayout.zoomItems.size();
            for (int i2 = 0; i2 < size; i2++) {
                ZoomItem zoomItem = (ZoomItem) this.zoomLayout.zoomItems.get(i2);
                if (zoomItem != null) {
                    PageFragment.refreshAfterZoom(zoomItem.fragment);
                }
            }
        }
    }

    public void refreshAll() {
        if (this.zoomLayout.zoomItems != null) {
            int size = this.zoomLayout.zoomItems.size();
            for (int i = 0; i < size; i++) {
                ZoomItem zoomItem = (ZoomItem) this.zoomLayout.zoomItems.get(i);
            }
        }
    }

    /** Opens a batch of moves: the outermost one starts the zoom items' pass (as beginZoom). */
    public void beginBatch() {
        beginZoom();
    }

    /** A move inside the batch changed the translation: the zoom items are told (as refreshAll). */
    public void notifyBatchStart() {
        refreshAll();
    }

    /** Closes the batch: the outermost end refreshes every zoom item's page (as endZoom). */
    public void endBatch() {
        endZoom();
    }

    /** One step of an animated zoom: the pages get the new zoom (as onZoomChanged). */
    public void onZoomUpdate(float zoom) {
        onZoomChanged(zoom);
    }

    /** An animated move starts: opens a batch (as beginBatch). */
    public void onPanStart() {
        // Pans share depth with zooms, so a pan begun inside an open zoom only nests and runs no
        // start pass.
        beginBatch();
    }

    /** One step of an animated move (as notifyBatchStart). */
    public void onPanUpdate() {
        notifyBatchStart();
    }

    /** An animated move ends: closes the batch (as endBatch). */
    public void onPanEnd() {
        endBatch();
    }
}
