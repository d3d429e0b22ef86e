/*
 * Reports the chart class, looked up by name, and says every view passed in is traversed as a
 * canvas.
 */
package unnamed;

import android.view.View;

public class BarChartViewType extends ClassProvider5 {
    public final Class chartClass;

    public BarChartViewType() {
        Class cls;
        try {
            // When the class is not on the classpath the lookup throws, the field stays null and
            // getTargetClass returns null.
            cls = Class.forName("com.github.mikephil.charting.charts.BarChart");
        } catch (Exception ignored) {
            cls = null;
        }
        this.chartClass = cls;
    }

    @Override // unnamed.ClassProvider5
    public Class getTargetClass() {
        return this.chartClass;
    }

    @Override // unnamed.ClassProvider5
    public final TraversalAction getTraversalType(View view) {
        Preconditions.checkNotNull(view, "view");
        return TraversalAction.CANVAS;
    }
}
