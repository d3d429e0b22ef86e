package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Base of the code's suspend-function state machines and suspend lambdas; the same
 * ContinuationImpl as {@link Continuation4} under a second name, also buildable with no
 * completion (a lambda not yet started).
 */
public abstract class ContinuationBase extends Continuation4<Object> {
    protected ContinuationBase() {
        super(null);
    }

    public ContinuationBase(Continuation<?> completion) {
        super(completion);
    }
}
