/*
 * Holds one layout anchor along an axis: an item position, a pixel coordinate measured through
 * helper, the side layout grows from, and a validity flag. helper must be set before any assign
 * method runs, because reset leaves it untouched.
 */
package unnamed;

import android.view.View;

public final class AnchorInfo {
    public AxisHelper helper;
    public int position;
    public int coordinate;
    public boolean layoutFromEnd;
    public boolean valid;

    public AnchorInfo() {
        reset();
    }

    /**
     * Uses helper's end coordinate when layoutFromEnd is set, else its start.
     */
    public final void assignCoordinateFromPadding() {
        this.coordinate = this.layoutFromEnd ? this.helper.getEnd() : this.helper.getStart();
    }

    public final void assignFromView(int position, View view) {
        if (this.layoutFromEnd) {
            this.coordinate = this.helper.getViewEnd(view) + this.helper.getTotalSpaceChange();
        } else {
            this.coordinate = this.helper.getViewStart(view);
        }
        this.position = position;
    }

    /**
     * With a non-negative total space change this matches assignFromView; a negative change nudges
     * the coordinate so the view fits inside the bounds.
     */
    public final void assignFromViewIfFits(int position, View view) {
        int spaceChange = this.helper.getTotalSpaceChange();
        if (spaceChange >= 0) {
            assignFromView(position, view);
            return;
        }
        this.position = position;
        if (this.layoutFromEnd) {
            // Example from the end: end 1000, change -100, view end 950 give endSpace 150 and
            // coordinate 850; a 900-pixel view starting at 50 with start 0 gives start -50 and
            // overflow -50, so the coordinate becomes 900.
            int endSpace = (this.helper.getEnd() - spaceChange) - this.helper.getViewEnd(view);
            this.coordinate = this.helper.getEnd() - endSpace;
            if (endSpace > 0) {
                int start = this.coordinate - this.helper.getViewSize(view);
                int startAfterPadding = this.helper.getStart();
                int overflow = start - (startAfterPadding + Math.min(this.helper.getViewStart(view) - startAfterPadding, 0));
                if (overflow < 0) {
                    this.coordinate += Math.min(endSpace, -overflow);
                    return;
                }
            }
        } else {
            int viewStart = this.helper.getViewStart(view);
            int startSpace = viewStart - this.helper.getStart();
            this.coordinate = viewStart;
            if (startSpace > 0) {
                int end = this.helper.getViewSize(view) + viewStart;
                int endSpace = (this.helper.getEnd() - spaceChange) - this.helper.getViewEnd(view);
                // Example: start 0, view 100..1100, end 1000, change -50 give startSpace 100,
                // endSpace -50 and overflow -50, so the coordinate becomes 50.
                int overflow = (this.helper.getEnd() - Math.min(0, endSpace)) - end;
                if (overflow < 0) {
                    this.coordinate -= Math.min(startSpace, -overflow);
                }
            }
        }
    }

    public final void reset() {
        // Position -1 and coordinate Integer.MIN_VALUE mark that no anchor is set.
        this.position = -1;
        this.coordinate = Integer.MIN_VALUE;
        this.layoutFromEnd = false;
        this.valid = false;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("AnchorInfo{mPosition=").append(this.position).append(", mCoordinate=").append(this.coordinate)
                .append(", mLayoutFromEnd=").append(this.layoutFromEnd).append(", mValid="), this.valid, '}');
    }
}
