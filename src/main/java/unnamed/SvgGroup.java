package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An SVG group element ({@code <g>}): a styled element holding child nodes, such as the states of
 * a planner tracker drawing.
 */
public class SvgGroup extends SvgElement implements SvgContainer {

    public SvgGroup() {
        children = new ArrayList();
    }

    @Override
    public List getChildren() {
        return children;
    }

    @Override
    public void addChild(SvgNode svgNode) throws XmlParseException {
        children.add(svgNode);
    }

    @Override
    public String getNodeName() {
        return "g";
    }
}
