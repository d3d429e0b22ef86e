/*
 * Loads the charting library's horizontal bar chart class by name once and reports it as the view
 * class to match, or null when it cannot load.
 */
package unnamed;

public final class HorizontalBarChartProvider extends ViewTypeMatcher {
    public final Class<?> chartClass;

    public HorizontalBarChartProvider() {
        Class<?> cls;
        try {
            cls = Class.forName("com.github.mikephil.charting.charts.HorizontalBarChart");
        } catch (Exception unused) {
            cls = null;
        }
        this.chartClass = cls;
    }

    @Override
    public final Class<?> getViewClass() {
        return this.chartClass;
    }
}
