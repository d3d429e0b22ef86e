package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * The base of the app's suspend-call state machines (ResumeContinuation, LoadContinuation ...):
 * Kotlin's ContinuationImpl under this name, so each subclass keeps its saved locals and label and
 * re-enters its owner from invokeSuspend, and a Continuation2 goes wherever a Continuation is taken.
 */
public abstract class Continuation2 extends ContinuationImpl {

    public Continuation2(Continuation completion) {
        super(completion);
    }

    public Continuation2(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
