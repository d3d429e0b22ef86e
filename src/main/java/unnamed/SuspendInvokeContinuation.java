/*
 * Carries the resume state of a suspended call to GoogleCredentialHelper.fetchGoogleIdToken
 * between suspensions. invokeSuspend records the result and re-enters that method with this
 * object.
 */
package unnamed;

public final class SuspendInvokeContinuation extends Continuation4 {
    int label;
    final GoogleCredentialHelper helper;
    Object result;
    Object savedState0;
    boolean savedFlag;
    Object savedState1;
    Object savedState2;
    Object savedState3;
    Object savedState4;

    public SuspendInvokeContinuation(GoogleCredentialHelper helper, Continuation3<? super SuspendInvokeContinuation> continuation) {
        super((Continuation3) continuation);
        this.helper = helper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entry; the other arguments are passed as null or
        // false.
        this.label |= 0x80000000;
        return GoogleCredentialHelper.fetchGoogleIdToken(this.helper, null, null, null, false, null, null, this);
    }
}
