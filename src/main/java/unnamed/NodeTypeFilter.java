/*
 * Node filter whose test and label are both chosen by the kind fixed at construction: 0 is empty,
 * 1 root, anything else target.
 */
package unnamed;

public final class NodeTypeFilter implements NodeFilter {
    public final int kind;

    public NodeTypeFilter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean accept(ImageUtils root, AbstractShape shape) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes non-containers and containers with zero children.
                return !(shape instanceof SvgContainer) || ((SvgContainer) shape).getChildren().size() == 0;
            case 1:
                return shape.parent == null;
            default:
                // Other kinds pass only a null shape with a non-null root.
                return root != null && shape == null;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "empty";
            case 1:
                return "root";
            default:
                return "target";
        }
    }
}
