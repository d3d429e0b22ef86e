/*
 * Looks up a chart base class by name once, at construction, and hands it out afterwards.
 */
package unnamed;

public class BarLineChartClassProvider extends ChartClassProvider {

   public final Class chartClass;

   public BarLineChartClassProvider() {
      Class chartBaseClass = null;

      try {
         chartBaseClass = Class.forName("com.github.mikephil.charting.charts.BarLineChartBase");
      } catch (Exception e) {
         ;
      }

      // Stays null when Class.forName threw, so getChartClass then returns null.
      this.chartClass = chartBaseClass;
   }

   @Override
   public Class getChartClass() {
      return this.chartClass;
   }
}
