/*
 * Stateless one-argument Kotlin function, shared as INSTANCE, that casts its argument to Skeleton,
 * passes it to Preconditions2.checkNotNullParameter under the name it, and returns
 * Preconditions2.resolve of it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultMapperLambda extends Lambda implements Function1 {
    public static final ResultMapperLambda INSTANCE = new ResultMapperLambda();

    public ResultMapperLambda() {
        // Declares an arity of 1, matching Function1.
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Skeleton skeleton = (Skeleton) obj;
        Preconditions2.checkNotNullParameter(skeleton, "it");
        return Preconditions2.resolve(skeleton);
    }
}
