/*
 * Continuation object for FileLockHelper.acquireLock that holds the outer helper, the resumed
 * result, a state word and two saved values.
 */
package unnamed;

import java.io.IOException;

public final class SuspendContinuation extends Continuation2 {
    FileLockHelper outer;
    Object result;
    int state;
    Object savedObject;
    long savedLong;

    public SuspendContinuation(FileLockHelper outer, Continuation3<? super SuspendContinuation> completion) {
        super((Continuation3) completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object data) throws IOException {
        this.result = data;
        // Sets the top bit of state before calling acquireLock again with this continuation;
        // result holds the value passed in on resume.
        this.state |= Integer.MIN_VALUE;
        return FileLockHelper.acquireLock(this.outer, null, this);
    }
}
