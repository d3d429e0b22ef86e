/*
 * State of a suspended ConnectionManager.retryRequest call. The saved fields hold that function's
 * locals across suspensions. Resuming stores the result, sets the sign bit of label and calls
 * retryRequest again with this object.
 */
package unnamed;

public final class RetryContinuation extends ContinuationBase {

    Object result;
    int label;
    Object savedObject0;
    Object savedObject1;
    Object savedObject2;
    Object savedObject3;
    int savedInt;
    boolean savedBoolean;
    final ConnectionManager host;

    public RetryContinuation(ConnectionManager connectionManager, Continuation4<? super RetryContinuation> continuation4) {
        super((Continuation4) continuation4);
        this.host = connectionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConnectionManager.retryRequest(this.host, false, this);
    }
}
