/*
 * Animates a zoom layout back to an allowed zoom and position, for either a PW_PreviewZoomLayout
 * (kind 0) or a PW_ZoomLayout (kind 1). step works out the end zoom and calls start, which records
 * the start and end zoom and position and notifies the layout's handlers. If anything must change,
 * the layout's zoomAnimator is posted. run then advances one frame per animation tick until the
 * interpolated progress reaches 1, and finish sends the end notifications once.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.widget.FrameLayout;

import com.ui.view.zoomview.PW_PreviewZoomLayout;
import com.ui.view.zoomview.PW_ZoomLayout;

public final class ZoomAnimator implements Runnable {

    public float startX, startY;

    public float startZoom, endZoom;

    public float targetX, targetY;

    public float pivotX, pivotY;
    /**
     * Set only in the constructors, so run measures progress from construction, not from the call
     * to start.
     */
    public final long startTime;
    public final FrameLayout layout;
    /**
     * 0 for PW_PreviewZoomLayout and 1 for PW_ZoomLayout; every method switches on this value and
     * casts layout to match.
     */
    public final int layoutKind;
    public boolean startedFlag = false;
    /**
     * Set by finish so that the end callbacks are sent at most once.
     */
    public boolean finishedFlag = false;

    public ZoomAnimator(PW_PreviewZoomLayout layout) {
        layoutKind = 0;
        this.layout = layout;
        startTime = System.currentTimeMillis();
    }

    public ZoomAnimator(PW_ZoomLayout layout) {
        layoutKind = 1;
        this.layout = layout;
        startTime = System.currentTimeMillis();
    }

    /**
     * The fields must be stored before hasZoomChange is called, and startX and startY must be read
     * before the temporary scale, because both checks and the later interpolation use them. The
     * target position comes from scaling the matrix to endZoom around the pivot, asking the layout
     * for its closest valid translation, and then scaling back to startZoom around the layout's
     * own focus.
     */
    public final void start(float startZoom, float endZoom, float pivotX, float pivotY) {
        switch (layoutKind) {
            case 0: {
                PW_PreviewZoomLayout layout = (PW_PreviewZoomLayout) this.layout;
                Matrix imageMatrix = layout.scaleMatrix;
                this.pivotX = pivotX;
                this.pivotY = pivotY;
                this.startZoom = startZoom;
                this.endZoom = endZoom;

                // The zoom-start notification goes out only when the zoom will actually change.
                if (hasZoomChange()) {
                    layout.getCurrentZoom();
                    layout.scaleHandler.acquireAndUpdate();
                }

                startX = layout.getPosX();
                startY = layout.getPosY();

                boolean hasZoomChange = hasZoomChange();
                if (hasZoomChange) {
                    // Temporarily apply target zoom to get target translation

                    imageMatrix.setScale(this.endZoom, this.endZoom, this.pivotX, this.pivotY);

                    // setScale above replaced the whole matrix, dropping its translation;
                    // updateMatrices applies that before the target is queried.
                    layout.updateMatrices();
                }

                PointF target = layout.getClosestValidTranslationPoint();
                targetX = target.x;
                targetY = target.y;

                if (hasZoomChange) {
                    // Reset zoom + translation
                    imageMatrix.setScale(this.startZoom, this.startZoom, layout.focusX, layout.focusY);
                    layout.updateMatrices();
                }

                // Pan start is sent only when the target differs from the start position by more
                // than the tolerance.
                if (hasTranslationChange()) {
                    layout.dragHandler.onPanStart();
                }
                break;
            }
            case 1: {
                PW_ZoomLayout layout = (PW_ZoomLayout) this.layout;
                // Same steps as kind 0, except that the start notice carries the current zoom and
                // the restore pivots on layout.pivotX and layout.pivotY.
                Matrix m = layout.scaleMatrix;
                this.pivotX = pivotX;
                this.pivotY = pivotY;
                this.startZoom = startZoom;
                this.endZoom = endZoom;

                if (hasZoomChange()) {
                    layout.scaleHandler.onZoomStart(layout.getCurrentZoom());
                }

                startX = layout.getPosX();
                startY = layout.getPosY();

                boolean hasZoomChange = hasZoomChange();
                if (hasZoomChange) {
                    // Temporarily apply target zoom to get target translation
                    m.setScale(this.endZoom, this.endZoom, this.pivotX, this.pivotY);
                    layout.updateMatrices();
                }

                PointF target = layout.getClosestValidTranslationPoint();
                targetX = target.x;
                targetY = target.y;

                if (hasZoomChange) {
                    // Reset zoom + translation
                    m.setScale(this.startZoom, this.startZoom, layout.pivotX, layout.pivotY);
                    layout.updateMatrices();
                }

                if (hasTranslationChange()) {
                    layout.dragHandler.onPanStart();
                }
                break;
            }
        }
    }

    /**
     * Returns true if zoom has to be changed.
     */
    public final boolean hasZoomChange() {
        switch (layoutKind) {
            case 0: {
                // Equal floats, or a difference of at most 1e-06, count as no change: startZoom
                // 1.0 and endZoom 1.0000005 differ by about 5e-07, so this returns false.
                return Float.compare(startZoom, endZoom) != 0 && !(Math.abs(startZoom - endZoom) <= 1e-06);
            }
            case 1:
                return Float.compare(startZoom, endZoom) != 0 && !(Math.abs(startZoom - endZoom) <= 1e-06);
        }
        // Any other kind reports no change.
        return false;
    }

    /**
     * Returns true if position has to be changed.
     */
    public final boolean hasTranslationChange() {
        switch (layoutKind) {
            case 0: {
                // Movement on either axis beyond the 0.001 tolerance passed to floatsAlmostEqual
                // counts as a translation change.
                return !NumberUtils.floatsAlmostEqual(startX, targetX, 0.001f) || !NumberUtils.floatsAlmostEqual(startY, targetY, 0.001f);
            }
            case 1:
                return !NumberUtils.floatsAlmostEqual(startX, targetX, 0.001f) || !NumberUtils.floatsAlmostEqual(startY, targetY, 0.001f);
        }
        return false;
    }

    public final void finish() {
        switch (layoutKind) {
            case 0: {
                PW_PreviewZoomLayout layout = (PW_PreviewZoomLayout) this.layout;
                // A second call to finish sends nothing, because finishedFlag is already set.
                if (!finishedFlag) {
                    if (hasZoomChange()) {
                        layout.getCurrentZoom();
                        layout.scaleHandler.releaseAndUpdate();
                    }

                    if (hasTranslationChange()) {
                        layout.dragHandler.onPanEnd();
                    }
                }

                finishedFlag = true;
                break;
            }
            case 1: {
                PW_ZoomLayout layout = (PW_ZoomLayout) this.layout;
                if (!finishedFlag) {
                    if (hasZoomChange()) {
                        layout.scaleHandler.onZoomEnd(layout.getCurrentZoom());
                    }

                    if (hasTranslationChange()) {
                        layout.dragHandler.onPanEnd();
                    }
                }

                finishedFlag = true;
                break;
            }
        }
    }

    /**
     * Returns whether an animation was posted. The change checks and the posted Runnable both use
     * layout.zoomAnimator, which is not necessarily this instance.
     */
    public final boolean step() {
        switch (layoutKind) {
            case 0: {
                PW_PreviewZoomLayout layout = (PW_PreviewZoomLayout) this.layout;
                boolean animating = false;

                float currentZoom = layout.getCurrentZoom();
                // The end zoom is the current zoom passed through NumberUtils.clamp together with
                // the layout's minZoom and maxZoom.
                float endZoom = NumberUtils.clamp(layout.minZoom, currentZoom, layout.maxZoom);

                start(currentZoom, endZoom, layout.focusX, layout.focusY);
                if (layout.zoomAnimator.hasZoomChange() || layout.zoomAnimator.hasTranslationChange()) {
                    animating = true;
                    layout.postOnAnimation(layout.zoomAnimator);
                }

                return animating;
            }
            case 1: {
                PW_ZoomLayout layout = (PW_ZoomLayout) this.layout;
                boolean animating = false;

                float currentZoom = layout.getCurrentZoom();
                float endZoom = NumberUtils.clamp(layout.minScale, currentZoom, layout.maxScale);

                start(currentZoom, endZoom, layout.pivotX, layout.pivotY);
                if (layout.zoomAnimator.hasZoomChange() || layout.zoomAnimator.hasTranslationChange()) {
                    animating = true;
                    layout.postOnAnimation(layout.zoomAnimator);
                }

                return animating;
            }
        }
        return false;
    }

    @Override
    public final void run() {
        switch (layoutKind) {
            case 0: {
                PW_PreviewZoomLayout layout = (PW_PreviewZoomLayout) this.layout;
                // A frame does work only while startedFlag is false and something changes;
                // otherwise run returns without reposting.
                if (!startedFlag && (hasZoomChange() || hasTranslationChange())) {

                    // Calculate progress of the animation based on current time
                    float t = Math.min((System.currentTimeMillis() - startTime) * 1.0f / layout.zoomAnimationDuration, 1.0f);
                    // Progress is elapsed time divided by zoomAnimationDuration, capped at 1: with
                    // a 300 ms duration, 150 ms gives 0.5 and 450 ms gives 1.0. The interpolator
                    // then reshapes that value.
                    float interpolated = layout.zoomInterpolator.getInterpolation(t);

                    if (hasZoomChange()) {
                        // Calculate and animate zoom if needed
                        float currentZoom = Helpers.interpolate(endZoom, startZoom, interpolated, startZoom);
                        // Each frame applies a zoom interpolated between startZoom and endZoom,
                        // always around the pivot captured by start.
                        layout.applyScale(currentZoom, pivotX, pivotY);

                        layout.scaleHandler.onUpdate();
                    }

                    if (hasTranslationChange()) {
                        // Calculate and animate translation if needed
                        layout.translateTo(
                                Helpers.interpolate(targetX, startX, interpolated, startX),
                                Helpers.interpolate(targetY, startY, interpolated, startY));
                        PW_PreviewZoomLayout dragOwner = layout.dragHandler.zoomLayout;


                        int noFlags = PW_PreviewZoomLayout.NO_FLAGS;
                    }

                    // The interpolated value, not raw time, decides when the animation ends;
                    // finish runs once it reaches 1.
                    if (interpolated < 1f) {
                        layout.postOnAnimation(this);
                    } else {
                        // Animation has ended
                        finish();
                    }
                }
                break;
            }
            case 1: {
                PW_ZoomLayout layout = (PW_ZoomLayout) this.layout;
                if (!startedFlag && (hasZoomChange() || hasTranslationChange())) {

                    // Calculate progress of the animation based on current time
                    float t = Math.min((System.currentTimeMillis() - startTime) * 1.0f / layout.zoomAnimationDuration, 1.0f);
                    float interpolated = layout.zoomInterpolator.getInterpolation(t);

                    if (hasZoomChange()) {
                        // Calculate and animate zoom if needed
                        float currentZoom = Helpers.interpolate(endZoom, startZoom, interpolated, startZoom);
                        layout.applyScale(currentZoom, pivotX, pivotY);
                        // Kind 1 reports the new zoom to its scale handler and, after translating,
                        // sends a pan update to its drag handler.
                        layout.scaleHandler.onZoomUpdate(currentZoom);
                    }

                    if (hasTranslationChange()) {
                        // Calculate and animate translation if needed
                        layout.translateTo(
                                Helpers.interpolate(targetX, startX, interpolated, startX),
                                Helpers.interpolate(targetY, startY, interpolated, startY),
                                false
                        );
                        layout.dragHandler.onPanUpdate();
                    }

                    if (interpolated < 1f) {
                        layout.postOnAnimation(this);
                    } else {
                        // Animation has ended
                        finish();
                    }
                }
                break;
            }
        }
    }


}
