package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Maps one Skeleton to its wireframe JSON, for the skeleton lists of windows and view nodes
 * (ViewNodeJsonMapper, ViewSkeletonNode.toJSONObject). One shared instance serves.
 */
public final class HxTransformer extends Lambda implements Function1 {
    public static final HxTransformer INSTANCE = new HxTransformer();

    public HxTransformer() {
        super(1);
    }

    @Override
    public Object invoke(Object item) {
        Skeleton skeleton = (Skeleton) item;
        Preconditions2.checkNotNullParameter(skeleton, "it");
        return Preconditions2.resolve(skeleton);
    }
}
