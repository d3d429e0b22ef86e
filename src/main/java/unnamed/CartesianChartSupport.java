/*
 * Looks up the Vico cartesian chart view class by name once and reports it, or null when that
 * class cannot be loaded. Every view is rendered in canvas mode.
 */
package unnamed;

import android.view.View;

public final class CartesianChartSupport extends ChartSupport {
   public final Class chartViewClass;

   public CartesianChartSupport() {
      Class chartClass;
      try {
         // Needs no compile-time reference to the chart library; a missing class or failed load
         // leaves chartViewClass null.
         chartClass = Class.forName("com.patrykandpatrick.vico.views.cartesian.CartesianChartView");
      } catch (Exception e) {
         chartClass = null;
      }

      this.chartViewClass = chartClass;
   }

   @Override
   public final TraversalMode getRenderMode(View view) {
      KotlinIntrinsics.checkNotNullParameter(view, "view");
      // The view is only null-checked; every view gets CANVAS.
      return TraversalMode.CANVAS;
   }

   @Override
   public final Class getChartViewClass() {
      return this.chartViewClass;
   }
}
