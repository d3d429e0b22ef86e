/*
 * Rule for TextureView: after a non-null check on the view, every such view gets TRAVERSE as its
 * traversal action and SURFACE as its surface type.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;

public final class TextureViewTraverser extends SkeletonBuilder {

    @Override
    public final Class<?> getViewClass() {
        return TextureView.class;
    }

    @Override
    public final TraversalAction getTraversalType(View view) {
        Preconditions.checkNotNullParameter(view, "view");
        return TraversalAction.TRAVERSE;
    }

    @Override
    public final ProgressRole getSurfaceType(View view) {
        Preconditions.checkNotNullParameter(view, "view");
        return ProgressRole.SURFACE;
    }
}
