package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The state object of a compiled suspend function: Kotlin's ContinuationImpl (resumeWith runs
 * {@code invokeSuspend} and hands the result to the caller's continuation) under the name
 * the code uses. The type argument only mirrors the caller's continuation type.
 */
public abstract class Continuation4<T> extends ContinuationImpl {
    @SuppressWarnings("unchecked")
    public Continuation4(Continuation<?> completion) {
        super((Continuation<Object>) completion);
    }
}
