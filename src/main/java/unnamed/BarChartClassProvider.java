package unnamed;

/**
 * Resolves the MPAndroidChart BarChart class when it is available.
 */
public class BarChartClassProvider extends BarLineChartDescriptor {
    public final Class<?> chartClass;

    /**
     * Resolved by name so this class loads without the charting library; any lookup failure leaves
     * chartClass null.
     */
    public BarChartClassProvider() {
        Class<?> cls;
        try {
            cls = Class.forName("com.github.mikephil.charting.charts.BarChart");
        } catch (Exception e) {
            cls = null;
        }
        this.chartClass = cls;
    }

    /**
     * get and return class object
     */
    @Override
    public Class<?> getViewClass() {
        return this.chartClass;
    }
}
