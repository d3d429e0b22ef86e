/*
 * Abstract SVG node holding a nullable label, enabled flag, start and end styles and child list;
 * toString returns getNodeName().
 */
package unnamed;

import java.util.ArrayList;

public abstract class AbstractShape extends SvgNode {
    public String label = null;
    public Boolean enabled = null;
    public SvgStyle startPoint = null;
    public SvgStyle endPoint = null;
    public ArrayList children = null;

    @Override
    public final String toString() {
        return getNodeName();
    }
}
