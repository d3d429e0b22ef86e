package unnamed;

/**
 * Lets callers push a new ShapeStyle into an implementer without knowing its concrete type.
 */
public interface ShapeAppearanceAware {
    void setShapeAppearanceModel(ShapeStyle shapeAppearanceModel);
}
