/*
 * Runnable that makes a second zoom layout follow the first when the first rests exactly at its
 * minimum or its average zoom. At minimum, secondLayout animates to its own minimum at origin 0,0.
 * At average, it animates to its own average with an x offset of zoomLevel / touchStartX * downY
 * from the host fragment, negated in modes 0 and 2. Modes 0 and 1 then hand the editor's downX and
 * startX and a zoom factor to the host's neighbor page fragment. At any other zoom nothing is
 * changed.
 */
package unnamed;

import com.ui.view.zoomview.PW_ZoomLayout;

public final class ZoomSyncRunnable implements Runnable {
    /**
     * 0 and 1 reach the previous and next page; 2 and any other value touch only secondLayout.
     */
    public final int mode;
    public final PW_ZoomLayout layout;
    public final PW_ZoomLayout secondLayout;
    public final PlannerEditorFragment host;

    /**
     * Arguments arrive as host, layout, secondLayout, mode, unlike the field order.
     */
    public ZoomSyncRunnable(PlannerEditorFragment plannerEditorFragment, PW_ZoomLayout pW_ZoomLayout, PW_ZoomLayout pW_ZoomLayout2, int i) {
        this.mode = i;
        this.layout = pW_ZoomLayout;
        this.secondLayout = pW_ZoomLayout2;
        this.host = plannerEditorFragment;
    }

    // Modes 0 and 1 also update the previous or next page; modes 2 and default only sync the second layout.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                PW_ZoomLayout pW_ZoomLayout = this.layout;
                // Exact equality: a zoom between the rest values, as during a gesture, matches
                // neither branch and the run does nothing.
                if (pW_ZoomLayout.getCurrentZoom() == pW_ZoomLayout.getMinZoom()) {
                    PW_ZoomLayout pW_ZoomLayout2 = this.secondLayout;
                    // In modes 0 and 1 secondLayout may be null and is checked; modes 2 and
                    // default use it without a check, so callers must pass a non-null layout
                    // there.
                    if (pW_ZoomLayout2 != null && pW_ZoomLayout2.getCurrentZoom() != pW_ZoomLayout2.getMinZoom()) {
                        // Skipped when secondLayout is already at its minimum, so no animation
                        // starts needlessly.
                        pW_ZoomLayout2.animateZoomTo(pW_ZoomLayout2.getMinZoom(), 0.0f, 0.0f);
                    }
                    PlannerEditorFragment plannerEditorFragment = this.host;
                    // Mode 0 targets the page before currentPageIndex. When getPageFragment returns null
                    // there, the run ends after the second layout has been synced.
                    if (plannerEditorFragment.getPageFragment(plannerEditorFragment.currentPageIndex - 1) != null) {
                        // hasPageFragment gates only the control hand-off; applyZoom runs whenever
                        // the neighbor exists. Both casts require getEditorFragment to return a
                        // PageFragment.
                        if (plannerEditorFragment.hasPageFragment()) {
                            plannerEditorFragment.getPageFragment(plannerEditorFragment.currentPageIndex - 1).attachControls(((PageFragment) plannerEditorFragment.getEditorFragment()).downX, ((PageFragment) plannerEditorFragment.getEditorFragment()).startX);
                        }
                        // From minimum zoom the neighbor gets true and a factor of 1.0.
                        plannerEditorFragment.getPageFragment(plannerEditorFragment.currentPageIndex - 1).applyZoom(plannerEditorFragment.currentPageIndex - 1, true, 1.0f);
                        return;
                    }
                    return;
                }
                if (pW_ZoomLayout.getCurrentZoom() == pW_ZoomLayout.getAvgZoom()) {
                    PW_ZoomLayout pW_ZoomLayout3 = this.secondLayout;
                    if (pW_ZoomLayout3 != null && pW_ZoomLayout3.getCurrentZoom() != pW_ZoomLayout3.getAvgZoom()) {
                        // Example: zoomLevel 800, touchStartX 400, downY 50 gives x = -(800 / 400
                        // * 50) = -100.
                        pW_ZoomLayout3.animateZoomTo(pW_ZoomLayout3.getAvgZoom(), -((this.host.zoomLevel / this.host.touchStartX) * this.host.downY), 0.0f);
                    }
                    PlannerEditorFragment plannerEditorFragment2 = this.host;
                    if (plannerEditorFragment2.getPageFragment(plannerEditorFragment2.currentPageIndex - 1) != null) {
                        if (plannerEditorFragment2.hasPageFragment()) {
                            plannerEditorFragment2.getPageFragment(plannerEditorFragment2.currentPageIndex - 1).attachControls(((PageFragment) plannerEditorFragment2.getEditorFragment()).downX, ((PageFragment) plannerEditorFragment2.getEditorFragment()).startX);
                        }
                        // The factor is tempAvgZoom over minZoom, not avgZoom; e.g. tempAvgZoom 3
                        // and minZoom 1 pass 3 with false.
                        plannerEditorFragment2.getPageFragment(plannerEditorFragment2.currentPageIndex - 1).applyZoom(plannerEditorFragment2.currentPageIndex - 1, false, pW_ZoomLayout.getTempAvgZoom() / pW_ZoomLayout.getMinZoom());
                        return;
                    }
                    return;
                }
                return;
            // Same steps as mode 0 for the page after currentPageIndex, with a positive x offset.
            case 1:
                PW_ZoomLayout pW_ZoomLayout4 = this.layout;
                if (pW_ZoomLayout4.getCurrentZoom() == pW_ZoomLayout4.getMinZoom()) {
                    PW_ZoomLayout pW_ZoomLayout5 = this.secondLayout;
                    if (pW_ZoomLayout5 != null && pW_ZoomLayout5.getCurrentZoom() != pW_ZoomLayout5.getMinZoom()) {
                        pW_ZoomLayout5.animateZoomTo(pW_ZoomLayout5.getMinZoom(), 0.0f, 0.0f);
                    }
                    PlannerEditorFragment plannerEditorFragment3 = this.host;
                    if (plannerEditorFragment3.getPageFragment(plannerEditorFragment3.currentPageIndex + 1) != null) {
                        if (plannerEditorFragment3.hasPageFragment()) {
                            plannerEditorFragment3.getPageFragment(plannerEditorFragment3.currentPageIndex + 1).attachControls(((PageFragment) plannerEditorFragment3.getEditorFragment()).downX, ((PageFragment) plannerEditorFragment3.getEditorFragment()).startX);
                        }
                        plannerEditorFragment3.getPageFragment(plannerEditorFragment3.currentPageIndex + 1).applyZoom(plannerEditorFragment3.currentPageIndex + 1, true, 1.0f);
                        return;
                    }
                    return;
                }
                if (pW_ZoomLayout4.getCurrentZoom() == pW_ZoomLayout4.getAvgZoom()) {
                    PW_ZoomLayout pW_ZoomLayout6 = this.secondLayout;
                    if (pW_ZoomLayout6 != null && pW_ZoomLayout6.getCurrentZoom() != pW_ZoomLayout6.getAvgZoom()) {
                        // Positive offset; with the numbers from mode 0 this gives +100.
                        pW_ZoomLayout6.animateZoomTo(pW_ZoomLayout6.getAvgZoom(), (this.host.zoomLevel / this.host.touchStartX) * this.host.downY, 0.0f);
                    }
                    PlannerEditorFragment plannerEditorFragment4 = this.host;
                    if (plannerEditorFragment4.getPageFragment(plannerEditorFragment4.currentPageIndex + 1) != null) {
                        if (plannerEditorFragment4.hasPageFragment()) {
                            plannerEditorFragment4.getPageFragment(plannerEditorFragment4.currentPageIndex + 1).attachControls(((PageFragment) plannerEditorFragment4.getEditorFragment()).downX, ((PageFragment) plannerEditorFragment4.getEditorFragment()).startX);
                        }
                        plannerEditorFragment4.getPageFragment(plannerEditorFragment4.currentPageIndex + 1).applyZoom(plannerEditorFragment4.currentPageIndex + 1, false, pW_ZoomLayout4.getTempAvgZoom() / pW_ZoomLayout4.getMinZoom());
                        return;
                    }
                    return;
                }
                return;
            // The neighbor-free variant with the negative offset of mode 0.
            case 2:
                PW_ZoomLayout pW_ZoomLayout7 = this.layout;
                if (pW_ZoomLayout7.getCurrentZoom() == pW_ZoomLayout7.getMinZoom()) {
                    PW_ZoomLayout pW_ZoomLayout8 = this.secondLayout;
                    // secondLayout is dereferenced here without a null check.
                    if (pW_ZoomLayout8.getCurrentZoom() != pW_ZoomLayout8.getMinZoom()) {
                        pW_ZoomLayout8.animateZoomTo(pW_ZoomLayout8.getMinZoom(), 0.0f, 0.0f);
                        return;
                    }
                    return;
                }
                if (pW_ZoomLayout7.getCurrentZoom() == pW_ZoomLayout7.getAvgZoom()) {
                    PW_ZoomLayout pW_ZoomLayout9 = this.secondLayout;
                    if (pW_ZoomLayout9.getCurrentZoom() != pW_ZoomLayout9.getAvgZoom()) {
                        pW_ZoomLayout9.animateZoomTo(pW_ZoomLayout9.getAvgZoom(), -((this.host.zoomLevel / this.host.touchStartX) * this.host.downY), 0.0f);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Reached for 3 and every other value besides 0, 1 and 2; uses the positive offset
                // of mode 1.
                PW_ZoomLayout pW_ZoomLayout10 = this.layout;
                if (pW_ZoomLayout10.getCurrentZoom() == pW_ZoomLayout10.getMinZoom()) {
                    PW_ZoomLayout pW_ZoomLayout11 = this.secondLayout;
                    if (pW_ZoomLayout11.getCurrentZoom() != pW_ZoomLayout11.getMinZoom()) {
                        pW_ZoomLayout11.animateZoomTo(pW_ZoomLayout11.getMinZoom(), 0.0f, 0.0f);
                        return;
                    }
                    return;
                }
                if (pW_ZoomLayout10.getCurrentZoom() == pW_ZoomLayout10.getAvgZoom()) {
                    PW_ZoomLayout pW_ZoomLayout12 = this.secondLayout;
                    if (pW_ZoomLayout12.getCurrentZoom() != pW_ZoomLayout12.getAvgZoom()) {
                        pW_ZoomLayout12.animateZoomTo(pW_ZoomLayout12.getAvgZoom(), (this.host.zoomLevel / this.host.touchStartX) * this.host.downY, 0.0f);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
