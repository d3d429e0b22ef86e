package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * SkeletonBuilder under the names its view descriptors (AbsSeekBarDescriptor) override:
 * getTraversalPolicy for classifyView, getChildNode for getViewType and addSeekBarNodes for
 * addDrawableSkeleton. The builder's own calls go to those names, so a descriptor's overrides
 * take effect.
 */
public abstract class BaseViewDescriptor extends SkeletonBuilder {

    /** Whether the view is traversed or drawn whole (SkeletonBuilder's rule unless overridden). */
    public TraversalMode getTraversalPolicy(View view) {
        return super.classifyView(view);
    }

    @Override
    public final TraversalMode classifyView(View view) {
        return getTraversalPolicy(view);
    }

    /** The view's element type (SkeletonBuilder's rule unless overridden). */
    public ElementType getChildNode(View view) {
        return super.getViewType(view);
    }

    @Override
    public final ElementType getViewType(View view) {
        return getChildNode(view);
    }

    /** Adds the skeletons of the view's content drawable (SkeletonBuilder's rule unless overridden). */
    public void addSeekBarNodes(View view, ArrayList output) {
        super.addDrawableSkeleton(view, output);
    }

    @Override
    public final void addDrawableSkeleton(View view, ArrayList output) {
        addSeekBarNodes(view, output);
    }
}
