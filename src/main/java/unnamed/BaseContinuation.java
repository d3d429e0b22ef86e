package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

/**
 * The root of Kotlin's compiled continuations (BaseContinuationImpl: resumeWith runs
 * invokeSuspend and hands the result to the completion) under the name the code uses
 * (RestrictedContinuation, and the class name CoroutineDebugNames looks up).
 */
public abstract class BaseContinuation extends BaseContinuationImpl {
    public BaseContinuation(Continuation<Object> completion) {
        super(completion);
    }
}
