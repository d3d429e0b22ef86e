package unnamed;

import android.view.View;

/**
 * ViewGroupTraverser under the names the group class holders override (BottomNavTraversalPolicy,
 * FlowLayoutTypeHolder, RadialTimePickerLayerType, FlexboxClassProvider): getTargetClass for
 * getViewClass and getTraversalType (a TraversalAction) for classifyView. The traverser's own
 * calls go to those names, so a holder's overrides take effect.
 */
public abstract class ViewGroupClassHolder extends ViewGroupTraverser {

    /** The view class this traverser handles (any ViewGroup unless overridden). */
    public Class getTargetClass() {
        return super.getViewClass();
    }

    @Override
    public final Class getViewClass() {
        return getTargetClass();
    }

    /** Whether the group is traversed or drawn whole (ViewGroupTraverser's rule unless overridden). */
    public TraversalAction getTraversalType(View view) {
        return super.classifyView(view) == TraversalMode.TRAVERSE ? TraversalAction.TRAVERSE : TraversalAction.CANVAS;
    }

    @Override
    public final TraversalMode classifyView(View view) {
        return getTraversalType(view) == TraversalAction.TRAVERSE ? TraversalMode.TRAVERSE : TraversalMode.CANVAS;
    }
}
