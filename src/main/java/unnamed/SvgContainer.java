/*
 * Parsed SVG nodes that hold children; adding a child may throw XmlParseException.
 */
package unnamed;

import java.util.List;

public interface SvgContainer {

    List getChildren();

    void addChild(SvgNode svgNode) throws XmlParseException;

}
