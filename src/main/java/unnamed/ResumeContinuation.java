/*
 * Holds the saved state of a paused call on the owner; when resumed, it records the result and
 * re-enters the owner's resumeSuspend with itself.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;
    final SuspendOwner owner;

    public ResumeContinuation(final SuspendOwner owner, final Continuation3 continuation3) {
        super(continuation3);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its lower bits before control goes back to the
        // owner.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resumeSuspend(null, this);
    }
}
