/*
 * Runs one of four layout jobs for a PlannerEditorFragment, chosen by kind. Kind 0 snaps a
 * PW_ZoomLayout to its minimum, average or reset zoom, depending on the current zoom and which
 * edges the content is near. Kinds 1, 2 and the default copy touch and scale values from the
 * StickerEditFragment editor into the fragment's public fields and then resize its views. The task
 * reads and writes that shared fragment state directly. It also hands itself to the ZoomResetTask,
 * DeferredTask and DispatchRunnable4 callbacks it posts, which run after the current step.
 */
package unnamed;

import android.graphics.RectF;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.ui.view.zoomview.PW_ZoomLayout;

public final class ZoomTask implements Runnable {
    /**
     * Chooses the branch in run(): 0, 1, 2, or any other value for the default resize.
     */
    public final int kind;
    public final PlannerEditorFragment fragment;
    public final PW_ZoomLayout zoomLayout;

    public ZoomTask(PlannerEditorFragment plannerEditorFragment, PW_ZoomLayout pW_ZoomLayout, int i) {
        this.kind = i;
        this.zoomLayout = pW_ZoomLayout;
        this.fragment = plannerEditorFragment;
    }

    @Override
    public final void run() {
        float minZoom;
        switch (this.kind) {
            case 0: {
                PW_ZoomLayout pW_ZoomLayout = this.zoomLayout;
                PlannerEditorFragment plannerEditorFragment = this.fragment;
                RectF translateDeltaBounds = pW_ZoomLayout.getTranslateDeltaBounds();
                int edgeThreshold = plannerEditorFragment.getEdgeThreshold(pW_ZoomLayout);
                float baseWidth = plannerEditorFragment.lastTouchX;
                // Despite its name this is a width: the full width lastTouchX scaled by minZoom
                // over avgZoom, e.g. 800 with zooms 1 and 2 gives 400.
                minZoom = (pW_ZoomLayout.getMinZoom() * baseWidth) / pW_ZoomLayout.getAvgZoom();
                // When the minimum and average zoom are equal, the layout is reset to its minimum
                // scale within 1 ms and the floating view gets back its full recorded bounds.
                if (pW_ZoomLayout.getAvgZoom() == pW_ZoomLayout.getMinZoom()) {
                    pW_ZoomLayout.setZoomAnimationDuration(1);
                    pW_ZoomLayout.animateZoomTo(pW_ZoomLayout.getmMinScale(), 0.0f, 0.0f);
                    // Each branch tags its ZoomResetTask with a different number from 0 to 4; it
                    // runs once the zoom animation's duration has passed.
                    pW_ZoomLayout.postDelayed(new ZoomResetTask(this, 0), pW_ZoomLayout.getZoomAnimationDuration());
                    float posX = plannerEditorFragment.touchStartY2;
                    float posY = plannerEditorFragment.lastTouchY;
                    float width = plannerEditorFragment.lastTouchX;
                    float height = plannerEditorFragment.touchStartY;
                    // Position comes from touchStartY2 and lastTouchY, and size from lastTouchX by
                    // touchStartY; sizes are truncated to whole pixels.
                    View backgroundView = plannerEditorFragment.floatingView;
                    if (backgroundView != null) {
                        backgroundView.setX(posX);
                        plannerEditorFragment.floatingView.setY(posY);
                        plannerEditorFragment.floatingView.getLayoutParams().width = (int) width;
                        plannerEditorFragment.floatingView.getLayoutParams().height = (int) height;
                        plannerEditorFragment.floatingView.requestLayout();
                        plannerEditorFragment.floatingView.post(new DelayedAction2(plannerEditorFragment, 22));
                        return;
                    }
                    return;
                } else if (pW_ZoomLayout.getCurrentZoom() == pW_ZoomLayout.getMinZoom()) {
                    pW_ZoomLayout.setZoomAnimationDuration(250);
                    pW_ZoomLayout.animateZoomTo(pW_ZoomLayout.getAvgZoom(), 0.0f, 0.0f);
                    plannerEditorFragment.setFloatingViewBounds(plannerEditorFragment.touchStartY2, plannerEditorFragment.lastTouchY, (float) minZoom, plannerEditorFragment.touchStartY);
                    pW_ZoomLayout.postDelayed(new ZoomResetTask(this, 1), pW_ZoomLayout.getZoomAnimationDuration());
                    AppUtils2.runPendingCallback();
                    return;
                } else if (pW_ZoomLayout.getCurrentZoom() == pW_ZoomLayout.getAvgZoom()) {
                    // At average zoom the sub-case depends on the translate bounds: top and left
                    // both within edgeThreshold, or top and right within it. Otherwise it depends
                    // on which of left and right is smaller in magnitude.
                    if (Math.abs(translateDeltaBounds.top) <= ((float) edgeThreshold) && Math.abs(translateDeltaBounds.left) <= ((float) edgeThreshold)) {
                        float span = plannerEditorFragment.downY;
                        // The offset is (zoomLevel / touchStartX) * downY - downY, e.g. zoomLevel
                        // 300, touchStartX 200 and downY 400 give 600 - 400 = 200, truncated to
                        // int.
                        PlannerEditorFragment.animateZoomTo(pW_ZoomLayout, (int) (((plannerEditorFragment.zoomLevel / plannerEditorFragment.touchStartX) * span) - span));
                        // The first argument shifts touchStartY2 by lastTouchX minus the scaled
                        // width, e.g. 100 + (800 - 400) = 500.
                        plannerEditorFragment.setFloatingViewBounds((plannerEditorFragment.touchStartY2 - ((float) minZoom)) + plannerEditorFragment.lastTouchX, plannerEditorFragment.lastTouchY, (float) minZoom, plannerEditorFragment.touchStartY);
                        return;
                    } else if (Math.abs(translateDeltaBounds.top) <= ((float) edgeThreshold) && Math.abs(translateDeltaBounds.right) <= ((float) edgeThreshold)) {
                        pW_ZoomLayout.setZoomAnimationDuration(250);
                        pW_ZoomLayout.animateZoomTo(pW_ZoomLayout.getmMinScale(), 0.0f, 0.0f);
                        pW_ZoomLayout.postDelayed(new ZoomResetTask(this, 2), pW_ZoomLayout.getZoomAnimationDuration());
                        plannerEditorFragment.setFloatingViewBounds(plannerEditorFragment.touchStartY2, plannerEditorFragment.lastTouchY, plannerEditorFragment.lastTouchX, plannerEditorFragment.touchStartY);
                        return;
                    } else if (Math.abs(translateDeltaBounds.left) <= Math.abs(translateDeltaBounds.right)) {
                        float span = plannerEditorFragment.downY;
                        PlannerEditorFragment.animateZoomTo(pW_ZoomLayout, (int) (span - ((plannerEditorFragment.zoomLevel / plannerEditorFragment.touchStartX) * span)));
                        plannerEditorFragment.setFloatingViewBounds(plannerEditorFragment.touchStartY2, plannerEditorFragment.lastTouchY, (float) minZoom, plannerEditorFragment.touchStartY);
                        return;
                    } else {
                        float span = plannerEditorFragment.downY;
                        PlannerEditorFragment.animateZoomTo(pW_ZoomLayout, (int) (((plannerEditorFragment.zoomLevel / plannerEditorFragment.touchStartX) * span) - span));
                        plannerEditorFragment.setFloatingViewBounds((plannerEditorFragment.touchStartY2 - ((float) minZoom)) + plannerEditorFragment.lastTouchX, plannerEditorFragment.lastTouchY, (float) minZoom, plannerEditorFragment.touchStartY);
                        return;
                    }
                } else if (pW_ZoomLayout.getCurrentZoom() > pW_ZoomLayout.getAvgZoom()) {
                    if (Math.abs(translateDeltaBounds.top) <= ((float) edgeThreshold) && Math.abs(translateDeltaBounds.left) <= ((float) edgeThreshold)) {
                        pW_ZoomLayout.setZoomAnimationDuration(250);
                        pW_ZoomLayout.animateZoomTo(pW_ZoomLayout.getAvgZoom(), 0.0f, 0.0f);
                        pW_ZoomLayout.postDelayed(new ZoomResetTask(this, 3), pW_ZoomLayout.getZoomAnimationDuration());
                        plannerEditorFragment.setFloatingViewBounds(plannerEditorFragment.touchStartY2, plannerEditorFragment.lastTouchY, (float) minZoom, plannerEditorFragment.touchStartY);
                    } else if (Math.abs(translateDeltaBounds.top) <= ((float) edgeThreshold) && Math.abs(translateDeltaBounds.right) <= ((float) edgeThreshold)) {
                        pW_ZoomLayout.setZoomAnimationDuration(250);
                        pW_ZoomLayout.animateZoomTo(pW_ZoomLayout.getAvgZoom(), ((plannerEditorFragment.zoomLevel / plannerEditorFragment.touchStartX) * plannerEditorFragment.downY) - plannerEditorFragment.downY, 0.0f);
                        plannerEditorFragment.setFloatingViewBounds((plannerEditorFragment.touchStartY2 - ((float) minZoom)) + plannerEditorFragment.lastTouchX, plannerEditorFragment.lastTouchY, (float) minZoom, plannerEditorFragment.touchStartY);
                    } else if (Math.abs(translateDeltaBounds.left) <= Math.abs(translateDeltaBounds.right)) {
                        pW_ZoomLayout.setZoomAnimationDuration(250);
                        pW_ZoomLayout.animateZoomTo(pW_ZoomLayout.getAvgZoom(), (plannerEditorFragment.zoomLevel / plannerEditorFragment.touchStartX) * plannerEditorFragment.downY, 0.0f);
                        pW_ZoomLayout.postDelayed(new ZoomResetTask(this, 4), pW_ZoomLayout.getZoomAnimationDuration());
                        plannerEditorFragment.setFloatingViewBounds(plannerEditorFragment.touchStartY2, plannerEditorFragment.lastTouchY, (float) minZoom, plannerEditorFragment.touchStartY);
                    } else {
                        pW_ZoomLayout.setZoomAnimationDuration(250);
                        pW_ZoomLayout.animateZoomTo(pW_ZoomLayout.getAvgZoom(), -((plannerEditorFragment.zoomLevel / plannerEditorFragment.touchStartX) * plannerEditorFragment.downY), 0.0f);
                        plannerEditorFragment.setFloatingViewBounds((plannerEditorFragment.touchStartY2 - ((float) minZoom)) + plannerEditorFragment.lastTouchX, plannerEditorFragment.lastTouchY, (float) minZoom, plannerEditorFragment.touchStartY);
                    }
                    // After any above-average sub-case, the container is set INVISIBLE (keeping
                    // its space) when isVisibleFlag is false; otherwise it is made fully opaque
                    // and VISIBLE.
                    View contentView = plannerEditorFragment.layoutContainer;
                    if (contentView == null) {
                        return;
                    }
                    if (!plannerEditorFragment.isVisibleFlag) {
                        contentView.setVisibility(4);
                        return;
                    } else {
                        contentView.setAlpha(1.0f);
                        plannerEditorFragment.layoutContainer.setVisibility(0);
                        return;
                    }
                } else {
                    // Any other current zoom leaves everything unchanged, for example one between
                    // the minimum and the average, since floats are compared exactly.
                    return;
                }
            }
            case 1: {
                PlannerEditorFragment plannerEditorFragment = this.fragment;
                // Nothing runs until isEditorReady() reports true. getEditorFragment() is cast to
                // StickerEditFragment, so any other editor type throws ClassCastException.
                if (plannerEditorFragment.isEditorReady()) {
                    // Five editor values are copied before resizeLayout() is called: downX to
                    // touchStartX, downY, lastTranslateY to touchStartY2, lastScale to lastTouchY
                    // and downY3 to zoomLevel.
                    plannerEditorFragment.touchStartX = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).downX;
                    plannerEditorFragment.downY = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).downY;
                    plannerEditorFragment.touchStartY2 = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).lastTranslateY;
                    plannerEditorFragment.lastTouchY = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).lastScale;
                    plannerEditorFragment.zoomLevel = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).downY3;
                    plannerEditorFragment.resizeLayout();
                    View backgroundView = plannerEditorFragment.floatingView;
                    if (backgroundView != null) {
                        // The follow-up is posted to the floating view's queue, so it runs after
                        // this task returns; with no floating view, no follow-up is posted.
                        backgroundView.post(new DeferredTask(this, 28));
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                PlannerEditorFragment plannerEditorFragment = this.fragment;
                if (plannerEditorFragment.isEditorReady()) {
                    // Kind 2 first makes the container opaque and VISIBLE, then repeats the kind 1
                    // refresh and posts DispatchRunnable4 step 0 rather than DeferredTask.
                    View contentView = plannerEditorFragment.layoutContainer;
                    if (contentView != null) {
                        contentView.setAlpha(1.0f);
                        plannerEditorFragment.layoutContainer.setVisibility(0);
                    }
                    plannerEditorFragment.touchStartX = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).downX;
                    plannerEditorFragment.downY = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).downY;
                    plannerEditorFragment.touchStartY2 = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).lastTranslateY;
                    plannerEditorFragment.lastTouchY = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).lastScale;
                    plannerEditorFragment.zoomLevel = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).downY3;
                    plannerEditorFragment.resizeLayout();
                    View backgroundView = plannerEditorFragment.floatingView;
                    if (backgroundView != null) {
                        backgroundView.post(new DispatchRunnable4(this, 0));
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                // The default kind skips the isEditorReady() check and calls prepareLayout on the
                // container before refreshing the same five editor values.
                PlannerEditorFragment plannerEditorFragment = this.fragment;
                RelativeLayout relativeLayout = plannerEditorFragment.layoutContainer;
                if (relativeLayout != null) {
                    PlannerEditorFragment.prepareLayout(relativeLayout);
                }
                plannerEditorFragment.touchStartX = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).downX;
                plannerEditorFragment.downY = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).downY;
                plannerEditorFragment.touchStartY2 = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).lastTranslateY;
                plannerEditorFragment.lastTouchY = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).lastScale;
                plannerEditorFragment.zoomLevel = ((StickerEditFragment) plannerEditorFragment.getEditorFragment()).downY3;
                // Targets start from lastPageIndex and lastScrollY. The source sides are the
                // freshly copied touchStartX and downY, and comparing them picks the wider, taller
                // or equal handling.
                float targetWidth = plannerEditorFragment.lastPageIndex;
                float targetHeight = plannerEditorFragment.lastScrollY;
                // These one-element arrays are passed to ResizeRunnable. lastXHolder starts at
                // touchStartY and resultHolder at 0, and their order in the call differs between
                // the wider case and the other two.
                float[] lastXHolder = {plannerEditorFragment.touchStartY};
                float[] resultHolder = new float[1];
                float sourceWidth = plannerEditorFragment.touchStartX;
                float sourceHeight = plannerEditorFragment.downY;
                if (sourceWidth > sourceHeight) {
                    // The scaled side is capped at pointerCount, and targetWidth shrinks in
                    // proportion. For example, 600 with sides 1200 by 800 and a cap of 720 scales
                    // to 900, giving height 720 and width 480.
                    float scaled = (targetWidth * sourceWidth) / sourceHeight;
                    float limit = plannerEditorFragment.pointerCount;
                    if (limit < scaled) {
                        targetWidth = (targetWidth * limit) / scaled;
                    } else {
                        limit = scaled;
                    }
                    RelativeLayout layout = plannerEditorFragment.layoutContainer;
                    if (layout != null) {
                        // beginDelayedTransition is called before the layout params change, so the
                        // new size is animated rather than applied at once.
                        TransitionManager.beginDelayedTransition(layout);
                        plannerEditorFragment.layoutContainer.getLayoutParams().height = (int) limit;
                        plannerEditorFragment.layoutContainer.getLayoutParams().width = (int) targetWidth;
                        plannerEditorFragment.layoutContainer.requestLayout();
                    }
                    View contentView = plannerEditorFragment.layoutContainer;
                    if (contentView != null) {
                        contentView.post(new ResizeRunnable(plannerEditorFragment, lastXHolder, limit, resultHolder, targetWidth, 3));
                    }
                } else if (sourceWidth < sourceHeight) {
                    // This mirrors the wider case: the width is the scaled side, capped at
                    // activePointerId, and targetHeight shrinks by the same factor. For example,
                    // 400 with sides 800 by 1200 scales to 600, the cap of 500 applies, and height
                    // becomes 333.
                    float scaled = (targetHeight * sourceHeight) / sourceWidth;
                    float limit = plannerEditorFragment.activePointerId;
                    if (limit < scaled) {
                        targetHeight = (targetHeight * limit) / scaled;
                    } else {
                        limit = scaled;
                    }
                    RelativeLayout layout = plannerEditorFragment.layoutContainer;
                    if (layout != null) {
                        TransitionManager.beginDelayedTransition(layout);
                        plannerEditorFragment.layoutContainer.getLayoutParams().height = (int) targetHeight;
                        plannerEditorFragment.layoutContainer.getLayoutParams().width = (int) limit;
                        plannerEditorFragment.layoutContainer.requestLayout();
                    }
                    View contentView = plannerEditorFragment.layoutContainer;
                    if (contentView != null) {
                        contentView.post(new ResizeRunnable(plannerEditorFragment, resultHolder, limit, lastXHolder, targetHeight, 4));
                    }
                } else {
                    RelativeLayout layout = plannerEditorFragment.layoutContainer;
                    if (layout != null) {
                        TransitionManager.beginDelayedTransition(layout);
                        plannerEditorFragment.layoutContainer.getLayoutParams().height = (int) targetHeight;
                        plannerEditorFragment.layoutContainer.getLayoutParams().width = (int) targetWidth;
                        plannerEditorFragment.layoutContainer.requestLayout();
                    }
                    View contentView = plannerEditorFragment.layoutContainer;
                    if (contentView != null) {
                        contentView.post(new ResizeRunnable(plannerEditorFragment, resultHolder, targetWidth, lastXHolder, targetHeight, 5));
                    }
                }
                View backgroundView = plannerEditorFragment.floatingView;
                if (backgroundView != null) {
                    // Queued on the floating view whenever it exists, regardless of which resize
                    // branch ran.
                    backgroundView.post(new DispatchRunnable4(this, 1));
                    return;
                }
                return;
            }
        }
    }
}
