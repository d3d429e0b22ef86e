/*
 * Resumes SuspendingLoader.load after a suspension: it saves the resumed value and sets the sign
 * bit of label, so load knows it is resuming rather than starting fresh.
 */
package unnamed;

public final class LoaderContinuation extends Continuation2 {
    int label;
    final SuspendingLoader owner;
    Object result;

    public LoaderContinuation(SuspendingLoader loader, Continuation3<? super LoaderContinuation> continuation3) {
        super((Continuation3) continuation3);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SuspendingLoader.load(this.owner, this);
    }
}
