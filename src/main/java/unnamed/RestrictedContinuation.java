/*
 * Continuation base that rejects any completion whose context is not EmptyCoroutineContext. It
 * always reports that empty context itself, as restricted-suspension coroutines require.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public abstract class RestrictedContinuation extends BaseContinuation {

    public RestrictedContinuation(Continuation2 completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE)
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
