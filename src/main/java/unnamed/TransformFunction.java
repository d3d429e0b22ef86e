/*
 * A stateless shared function that checks its Skeleton argument for null and turns it into a JSON
 * object with ViewUtils.toJsonObject.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TransformFunction extends Lambda implements Function1 {
    public static final TransformFunction INSTANCE = new TransformFunction();

    public TransformFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Skeleton skeleton = (Skeleton) obj;
        Preconditions.checkParameter(skeleton, "it");
        return ViewUtils.toJsonObject(skeleton);
    }
}
