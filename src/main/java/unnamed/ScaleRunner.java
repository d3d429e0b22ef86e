package unnamed;

import com.ui.view.zoomview.PW_PreviewZoomLayout;

/**
 * After a pinch on a PW_PreviewZoomLayout, animates the zoom back into the layout's limits and
 * the content back into view (a new ZoomAnimator stepped from the current zoom). A new touch
 * cancels it: the animator stops at its next frame and reports its end once.
 */
public final class ScaleRunner {
    public final PW_PreviewZoomLayout layout;
    public boolean cancelled;
    public ZoomAnimator animator;

    public ScaleRunner(PW_PreviewZoomLayout layout) {
        this.layout = layout;
    }

    public void start() {
        animator = new ZoomAnimator(layout);
        layout.zoomAnimator = animator;
        animator.step();
    }

    public void cancelAnimation() {
        if (animator != null) {
            animator.startedFlag = true;
            animator.finish();
        }
    }
}
