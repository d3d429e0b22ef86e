/*
 * Resume frame for a suspend call on the DataStore; it holds the call's saved state.
 */
package unnamed;

import androidx.datastore.core.DataStore;

public final class SuspendContinuation2 extends Continuation2 {

    Object result;
    final DataStore this$0;
    int label;
    Object L$0;
    int I$0;

    public SuspendContinuation2(DataStore dataStore, Continuation3<? super SuspendContinuation2> continuation3) {
        super((Continuation3) continuation3);
        this.this$0 = dataStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters h with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.h(this);
    }
}
