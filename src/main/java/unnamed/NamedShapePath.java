/*
 * Immutable shape-path description made of a name, index, edge type and closed flag. It creates a
 * NamedShapeContent node from itself when content is built.
 */
package unnamed;

import com.google.android.exoplayer2.ui.CaptionStyleCompat.EdgeType;

public final class NamedShapePath implements ContentFactory {
    public final String name;
    public final int index;
    public final EdgeType edge;
    public final boolean closed;

    public NamedShapePath(String name, int index, EdgeType edgeType, boolean closed) {
        this.name = name;
        this.index = index;
        this.edge = edgeType;
        this.closed = closed;
    }

    @Override
    public final ShapeContentNode createContent(ScaleAnimator animator, ScaleTarget components, ShapeContext context) {
        // The animator and context are passed on, but components is not used.
        return new NamedShapeContent(animator, context, this);
    }

    @Override
    public final String toString() {
        // Only the name and index appear in the text.
        return GsonProvider.appendIndex(new StringBuilder("ShapePath{name=").append(this.name)
                .append(", index="), this.index, '}');
    }
}
