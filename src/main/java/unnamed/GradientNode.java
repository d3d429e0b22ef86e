/*
 * Holds the state shared by gradient elements in the parsed SVG tree: a transform, spread, id,
 * opacity flag and the list of stop children that addChild fills.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientNode extends AbstractShape implements SvgContainer {
    public List<SvgNode> children = new ArrayList<>();
    public Matrix matrix;
    /**
     * Boxed, so it can be null as well as true or false.
     */
    public Boolean opaque;
    public GradientSpread spread;
    public String gradientId;

    @Override
    public final List<SvgNode> getChildren() {
        return this.children;
    }

    @Override
    public final void addChild(SvgNode svgObject) throws XmlParseException {
        if (svgObject instanceof StopCommand) {
            this.children.add(svgObject);
            return;
        }
        throw new XmlParseException("Gradient elements cannot contain " + svgObject + " elements.");
    }
}
