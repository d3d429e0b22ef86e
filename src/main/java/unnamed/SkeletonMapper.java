/*
 * Stateless shared callback that casts its argument to Skeleton, rejects null through the
 * parameter check, and returns Preconditions2.copyOf of it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SkeletonMapper extends Lambda implements Function1 {
    public static final SkeletonMapper INSTANCE = new SkeletonMapper();

    public SkeletonMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Skeleton skeleton = (Skeleton) obj;
        Preconditions2.checkParameter(skeleton, "it");
        return Preconditions2.copyOf(skeleton);
    }
}
