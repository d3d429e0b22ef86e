package unnamed;

import kotlin.jvm.functions.Function5;

/**
 * Builds the recorded node of one child view from (view, bounds, clip bounds, x scale, y scale);
 * ViewGroupTraverser.transformChild calls it for each visible child.
 */
public interface ChildTransformer extends Function5 {
}
