package unnamed;

/**
 * Base of the vector shape elements parsed from a drawing ({@link PolylineShape},
 * {@link PolygonShape}); each names its element type.
 */
public abstract class ShapeElement {
    /** The element's name, such as "polyline". */
    public abstract String getShapeName();
}
