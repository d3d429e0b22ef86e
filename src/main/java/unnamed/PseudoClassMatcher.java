/*
 * Decides whether a shape is the only child of its container, or the only child with a given
 * label. It counts the matching children of the container, the shape itself included, and matches
 * when the count is exactly one.
 */
package unnamed;

import java.util.List;

public final class PseudoClassMatcher implements Matcher {
    public final boolean ofType;
    public final String typeName;

    public PseudoClassMatcher(boolean ofType, String typeName) {
        this.ofType = ofType;
        this.typeName = typeName;
    }

    @Override // unnamed.Matcher
    public final boolean matches(ImageUtils builder, AbstractShape abstractShape) {
        String name;
        // With ofType set and no typeName, the shape's own label is used, so the shape matches
        // when no sibling shares its label.
        if (this.ofType && (name = this.typeName) == null) {
            name = abstractShape.getLabel();
        } else {
            name = this.typeName;
        }
        SvgContainer svgContainer = abstractShape.container;
        // The count starts at 1, so a shape with no container counts as alone and matches.
        int i = 1;
        if (svgContainer != null) {
            i = 0;
            for (SvgNode svgNode : (List<SvgNode>) svgContainer.getChildren()) {
                AbstractShape abstractShape2 = (AbstractShape) svgNode;
                // A null name counts every child. For example, in a container holding one "rect"
                // and two "circle" shapes, only-of-type "rect" matches, while only-of-type
                // "circle" gives 2 and fails.
                if (name != null && !abstractShape2.getLabel().equals(name)) {
                    continue;
                }
                i++;
            }
        }
        if (i == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        if (this.ofType) {
            return BundleFactory.concat("only-of-type <", this.typeName, ">");
        }
        return "only-child";
    }
}
