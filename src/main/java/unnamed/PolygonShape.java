/*
 * Polyline shape that differs only by reporting its shape name as "polygon".
 */
package unnamed;

public final class PolygonShape extends PolylineShape {
    @Override
    public final String getShapeName() {
        return "polygon";
    }
}
