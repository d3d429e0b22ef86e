/*
 * Keeps a nesting count of pan, fling and animated-zoom gestures on one preview zoom layout, and
 * switches child touch and pager swiping for the full-screen activities reached through that
 * layout's secondary listeners. Gesture starts and ends must come in acquire/release pairs. The
 * plain acquire and release only move the count, while the update variants act when the count
 * leaves or returns to zero: they lock an activity's pager while its image is zoomed and unlock it
 * at minimum zoom. disableUserInput locks every listed activity without looking at the count or
 * the zoom.
 */
package unnamed;

import com.ui.activity.PW_FullScreenActivity;
import com.ui.view.zoomview.PW_PreviewZoomLayout;

import java.util.ArrayList;

/**
 * Counts nested zoom gestures and toggles pager swiping for the zoom layout's zoom listeners (its
 * secondaryListeners, the full-screen preview's ZoomChangeListener entries).
 */
public final class ZoomLockCounter {

    /**
     * Gestures begun but not yet ended; nothing clamps it, so only balanced pairs keep it at zero
     * or above.
     */
    public int lockCount;
    public final PW_PreviewZoomLayout zoomLayout;

    public ZoomLockCounter(PW_PreviewZoomLayout pW_PreviewZoomLayout) {
        this.zoomLayout = pW_PreviewZoomLayout;
        this.lockCount = 0;
    }

    /**
     * Tests the value before incrementing, so only the step from 0 to 1 enters the branch, and
     * that branch only reads DEFAULT_MODE.
     */
    public void acquire() {
        int i = this.lockCount;
        this.lockCount = i + 1;
        if (i == 0) {
            int i2 = PW_PreviewZoomLayout.DEFAULT_MODE;
        }
    }

    /**
     * Tests the value after decrementing, so only the step from 1 to 0 enters the branch.
     */
    public void release() {
        int i = this.lockCount - 1;
        this.lockCount = i;
        if (i == 0) {
            int i2 = PW_PreviewZoomLayout.DEFAULT_MODE;
        }
    }

    /**
     * Locks each non-null listener's activity unconditionally, turning child touches off and pager
     * swiping off.
     */
    public void disableUserInput() {
        PW_PreviewZoomLayout pW_PreviewZoomLayout = this.zoomLayout;
        ArrayList arrayList = pW_PreviewZoomLayout.secondaryListeners;
        // A null list means no listeners, and nothing happens.
        if (arrayList != null) {
            // The size is read once while entries are read from the field on each pass, so the
            // list must not shrink during the loop or get throws IndexOutOfBoundsException.
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ZoomChangeListener pagerItem = (ZoomChangeListener) pW_PreviewZoomLayout.secondaryListeners.get(i);
                if (pagerItem != null) {
                    PW_FullScreenActivity pW_FullScreenActivity = pagerItem.activity;
                    String str = PW_FullScreenActivity.TAG;
                    pW_FullScreenActivity.zoomLayout.setDisableChildTouchAtRunTime(true);
                    pW_FullScreenActivity.imagePager.setUserInputEnabled(false);
                }
            }
        }
    }

    /**
     * Counts the same way as acquire, but the step from 0 to 1 also syncs every listed activity to
     * its current zoom.
     */
    public void acquireAndUpdate() {
        int i = this.lockCount;
        this.lockCount = i + 1;
        if (i == 0) {
            PW_PreviewZoomLayout pW_PreviewZoomLayout = this.zoomLayout;
            ArrayList arrayList = pW_PreviewZoomLayout.secondaryListeners;
            if (arrayList != null) {
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    ZoomChangeListener pagerItem = (ZoomChangeListener) pW_PreviewZoomLayout.secondaryListeners.get(i2);
                    if (pagerItem != null) {
                        PW_FullScreenActivity pW_FullScreenActivity = pagerItem.activity;
                        float currentZoom = pW_FullScreenActivity.zoomLayout.getCurrentZoom();
                        PW_PreviewZoomLayout pW_PreviewZoomLayout1 = pW_FullScreenActivity.zoomLayout;
                        // Exact float equality decides: at minimum zoom the image is unzoomed, so
                        // child touch and swiping come back, and any other zoom, such as 1.0001
                        // against a minimum of 1.0, locks both.
                        if (currentZoom == (pW_PreviewZoomLayout1 != null ? pW_PreviewZoomLayout1.getMinZoom() : 1.0F)) {
                            String str = PW_FullScreenActivity.TAG;
                            PW_PreviewZoomLayout pW_PreviewZoomLayout2 = pW_FullScreenActivity.zoomLayout;
                            if (pW_PreviewZoomLayout2 != null) {
                                pW_PreviewZoomLayout2.setDisableChildTouchAtRunTime(false);
                            }
                            pW_FullScreenActivity.imagePager.setUserInputEnabled(true);
                        } else {
                            String str2 = PW_FullScreenActivity.TAG;
                            PW_PreviewZoomLayout pW_PreviewZoomLayout3 = pW_FullScreenActivity.zoomLayout;
                            if (pW_PreviewZoomLayout3 != null) {
                                pW_PreviewZoomLayout3.setDisableChildTouchAtRunTime(true);
                            }
                            pW_FullScreenActivity.imagePager.setUserInputEnabled(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the same way as release; when the outermost gesture ends and the count is back to 0,
     * it applies the zoom-based sync of acquireAndUpdate.
     */
    public void releaseAndUpdate() {
        int i = this.lockCount - 1;
        this.lockCount = i;
        if (i == 0) {
            PW_PreviewZoomLayout pW_PreviewZoomLayout = this.zoomLayout;
            ArrayList arrayList = pW_PreviewZoomLayout.secondaryListeners;
            if (arrayList != null) {
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    ZoomChangeListener pagerItem = (ZoomChangeListener) pW_PreviewZoomLayout.secondaryListeners.get(i2);
                    if (pagerItem != null) {
                        String str = PW_FullScreenActivity.TAG;
                        PW_FullScreenActivity pW_FullScreenActivity = pagerItem.activity;
                        PW_PreviewZoomLayout pW_PreviewZoomLayout2 = pW_FullScreenActivity.zoomLayout;
                        // Unlike acquireAndUpdate, an activity without a zoom layout is skipped
                        // here, leaving its pager as it was.
                        if (pW_PreviewZoomLayout2 != null) {
                            float currentZoom = pW_PreviewZoomLayout2.getCurrentZoom();
                            PW_PreviewZoomLayout pW_PreviewZoomLayout3 = pW_FullScreenActivity.zoomLayout;
                            if (currentZoom == (pW_PreviewZoomLayout3 != null ? pW_PreviewZoomLayout3.getMinZoom() : 1.0F)) {
                                pW_FullScreenActivity.zoomLayout.setDisableChildTouchAtRunTime(false);
                                pW_FullScreenActivity.imagePager.setUserInputEnabled(true);
                            } else {
                                pW_FullScreenActivity.zoomLayout.setDisableChildTouchAtRunTime(true);
                                pW_FullScreenActivity.imagePager.setUserInputEnabled(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /** An animated move of the preview starts: counts up as a pan does (acquire). */
    public void onPanStart() {
        acquire();
    }

    /** An animated move of the preview ends (release). */
    public void onPanEnd() {
        release();
    }

    /** A step of an animated zoom: the pager items stay locked while it runs (disableUserInput). */
    public void onUpdate() {
        disableUserInput();
    }

    /** A fling of the preview starts moving it: counts up as a pan does (acquire). */
    public void onFlingStarted() {
        acquire();
    }

    /** The fling has stopped (release). */
    public void onFlingStopped() {
        release();
    }
}
