/*
 * Test over a scale helper and a node, where mode picks the check and toString names it as empty,
 * root or target.
 */
package unnamed;

public final class NodeMatcher implements PairPredicate {
    public final int mode;

    public NodeMatcher(int i) {
        this.mode = i;
    }

    @Override // unnamed.PairPredicate
    public final boolean test(RectScaleUtils rectScaleUtils, NodeValue nodeValue) {
        switch (this.mode) {
            case 0:
                // Matches leaves: any node that is not a NodeGroup, or a group with no children.
                if (!(nodeValue instanceof NodeGroup) || ((NodeGroup) nodeValue).getChildren().size() == 0) {
                    return true;
                }
                return false;
            case 1:
                // Matches a node with no parent; a null node throws here.
                if (nodeValue.parent == null) {
                    return true;
                }
                return false;
            default:
                // Matches only when the helper is present and the node is null.
                if (rectScaleUtils == null || nodeValue != null) {
                    return false;
                }
                return true;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.mode) {
            case 0:
                return "empty";
            case 1:
                return "root";
            default:
                return "target";
        }
    }
}
