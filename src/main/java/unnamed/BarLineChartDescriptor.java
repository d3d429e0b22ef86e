/*
 * Describes bar and line chart views, whose class is resolved by name from the charting library
 * when the descriptor is constructed.
 */
package unnamed;

public class BarLineChartDescriptor extends ChartViewDescriptor {

    @Override
    public Class getViewClass()  { return viewClass; }

    public final Class viewClass;

    public BarLineChartDescriptor() {

        Class<?> obj = null;
        try {
          Class<?> refClass = (Class<?>) Class.forName("com.github.mikephil.charting.charts.BarLineChartBase");
          obj = (Class<?>) refClass;
      } catch (Exception e) {
          obj = (Class<?>)null;
      }
        viewClass = obj;
    }
}
