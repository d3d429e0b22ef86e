package unnamed;

import android.view.View;

/**
 * The screen recorder's view classifier base ({@link ViewClassProvider}) under the names
 * CartesianChartSupport overrides: {@link #getChartViewClass()} for getViewClass and
 * {@link #getRenderMode(View)} (a TraversalMode) for getTraversalAction, as ChartViewLoader
 * answers for the other chart view.
 */
public abstract class ChartSupport extends ViewClassProvider {
    /** The chart view class, or null when the chart library is not in the app. */
    public abstract Class getChartViewClass();

    @Override
    public Class getViewClass() {
        return getChartViewClass();
    }

    /** Whether a chart view is drawn whole (CANVAS) or traversed. */
    public abstract TraversalMode getRenderMode(View view);

    @Override
    public TraversalAction getTraversalAction(View view) {
        return getRenderMode(view) == TraversalMode.TRAVERSE ? TraversalAction.TRAVERSE : TraversalAction.CANVAS;
    }
}
