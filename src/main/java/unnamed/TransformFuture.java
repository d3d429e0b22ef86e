/*
 * Transforming future: h applies a Function1 to the input value, and setResult completes this
 * future with the outcome through set.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import kotlin.jvm.functions.Function1;

public final class TransformFuture extends AbstractTransformFuture {
    public TransformFuture(ListenableFuture listenableFuture, Object function) {
        super(listenableFuture, function);
    }

    @Override
    public final Object h(Object function, Object input) {
        return ((Function1) function).invoke(input);
    }

    @Override
    public final void setResult(Object obj) {
        set(obj);
    }
}
