/*
 * Shape element named polyline that keeps its vertices in a flat float array.
 */
package unnamed;

public class PolylineShape extends ShapeElement {
   public float[] points;

   @Override
   public String getShapeName() {
      return "polyline";
   }
}
