package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument function the recorder applies to each skeleton of a view snapshot
 * (ViewTreeOffsetFunction hands it every skeleton and foreground skeleton in turn).
 */
public interface SkeletonCallback extends Function1 {
}
