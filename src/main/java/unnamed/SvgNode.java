package unnamed;

/**
 * Base of every node of a parsed SVG document tree (elements and text runs); a node's name is
 * its SVG tag name, empty for nodes that have none.
 */
public abstract class SvgNode {

    public String getNodeName() {
        return "";
    }
}
