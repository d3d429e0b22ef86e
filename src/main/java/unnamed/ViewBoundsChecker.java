/*
 * Tests children against parent bounds supplied by an OrientationHelper. Both ranges are loaded
 * into one reused GravityRule, which is then asked to match against a flag mask. Every check
 * overwrites that rule's fields, so checks must not run concurrently.
 */
package unnamed;

import android.view.View;

public final class ViewBoundsChecker {
    public final GravityRule state;
    public final OrientationHelper helper;

    public ViewBoundsChecker(OrientationHelper viewBoundsCheckerCallback) {
        GravityRule crop = new GravityRule();
        this.state = crop;
        this.helper = viewBoundsCheckerCallback;
        crop.flags = 0;
    }

    public final boolean isViewWithinBounds(View view) {
        OrientationHelper viewBoundsCheckerCallback = this.helper;
        int parentStart = viewBoundsCheckerCallback.getParentStart();
        int parentEnd = viewBoundsCheckerCallback.getParentEnd();
        int childStart = viewBoundsCheckerCallback.getChildStart(view);
        int childEnd = viewBoundsCheckerCallback.getChildEnd(view);
        GravityRule cropRegion = this.state;
        // Parent start and end, then child start and end, fill the rule's four fields in that
        // order before the fixed mask 24579 is applied.
        cropRegion.leftBound = parentStart;
        cropRegion.topBound = parentEnd;
        cropRegion.xPosition = childStart;
        cropRegion.yPosition = childEnd;
        cropRegion.flags = 24579;
        return cropRegion.matches();
    }

    // Returns the first child matching the preferred flags, else the last one matching the acceptable flags.
    public final View findViewInRange(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        OrientationHelper viewBoundsCheckerCallback = this.helper;
        int parentStart = viewBoundsCheckerCallback.getParentStart();
        int parentEnd = viewBoundsCheckerCallback.getParentEnd();
        // Walks from fromIndex up or down toward toIndex, which is never visited. Going from 5 to
        // 2 checks children 5, 4 and 3; equal indices check none and return null.
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptableView = null;
        while (fromIndex != toIndex) {
            View child = viewBoundsCheckerCallback.getChildAt(fromIndex);
            int childStart = viewBoundsCheckerCallback.getChildStart(child);
            int childEnd = viewBoundsCheckerCallback.getChildEnd(child);
            GravityRule cropRegion = this.state;
            cropRegion.leftBound = parentStart;
            cropRegion.topBound = parentEnd;
            cropRegion.xPosition = childStart;
            cropRegion.yPosition = childEnd;
            // A zero mask disables that test, so passing 0 for both masks always yields null.
            if (preferredFlags != 0) {
                cropRegion.flags = preferredFlags;
                if (cropRegion.matches()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                cropRegion.flags = acceptableFlags;
                if (cropRegion.matches()) {
                    // Overwritten on each later match, which is how the last acceptable child
                    // wins.
                    acceptableView = child;
                }
            }
            fromIndex += step;
        }
        return acceptableView;
    }
}
