/*
 * Value describing one named, indexed shape path with a hidden flag, and acting as the factory for
 * its ShapePathContent.
 */
package unnamed;

public final class ShapePath implements ComponentFactory2 {
    public final String name;
    public final int index;
    public final AnimatedShapeValue shapeModifier;
    public final boolean hidden;

    public ShapePath(String str, int i, AnimatedShapeValue shapePath, boolean z) {
        this.name = str;
        this.index = i;
        this.shapeModifier = shapePath;
        this.hidden = z;
    }

    @Override // unnamed.ComponentFactory2
    public final RenderContent create(AnimDrawable drawable, AnimComposition composition, AnimLayer layer) {
        // The composition argument is unused; the content receives this whole object.
        return new ShapePathContent(drawable, layer, this);
    }

    @Override
    public final String toString() {
        // Prints name and index only, for example ShapePath{name=x, index=3}.
        return AppUtils3.appendCharToString(new StringBuilder("ShapePath{name=").append(this.name).append(", index="), this.index, '}');
    }
}
