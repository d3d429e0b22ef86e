package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Measures views of a list along one axis, for centring and anchoring: a thin holder of the
 * served {@link OrientationHelper} that also keeps the layout manager it measures for, which the
 * centre-offset helper (TemplateListFragment.calculateCenterOffset) reads and OrientationHelper
 * keeps protected. Orientation 0 is horizontal, 1 vertical, as in RecyclerView.
 */
public class AxisHelper {
    public final RecyclerView.LayoutManager layoutManager;
    public final OrientationHelper axis;

    public AxisHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        this.layoutManager = layoutManager;
        this.axis = OrientationHelper.createOrientationHelper(layoutManager, orientation);
    }

    public int getDecoratedStart(View view) {
        return this.axis.getDecoratedStart(view);
    }

    public int getDecoratedMeasurement(View view) {
        return this.axis.getDecoratedMeasurement(view);
    }

    public int getTotalSpace() {
        return this.axis.getTotalSpace();
    }

    /** The start after padding. */
    public int getStart() {
        return this.axis.getStartAfterPadding();
    }

    /** The end after padding. */
    public int getEnd() {
        return this.axis.getEndAfterPadding();
    }

    public int getTotalSpaceChange() {
        return this.axis.getTotalSpaceChange();
    }

    public int getViewStart(View view) {
        return this.axis.getDecoratedStart(view);
    }

    public int getViewEnd(View view) {
        return this.axis.getDecoratedEnd(view);
    }

    public int getViewSize(View view) {
        return this.axis.getDecoratedMeasurement(view);
    }
}
