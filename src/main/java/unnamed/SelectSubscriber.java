/*
 * Wraps a waiting continuation so that resuming it also manages the owner of a coroutine Mutex.
 * The mutex owner is cleared when the lock is handed to this waiter, and the resume carries a
 * cancellation callback built around the mutex and this wrapper. The context, the completion and
 * the plain resumeWith calls are forwarded unchanged to the wrapped continuation.
 */
package unnamed;

import kotlinx.coroutines.sync.MutexImpl;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class SelectSubscriber implements CancellableContinuation, ResultCallback2 {
    public final MutexImpl mutex;
    public final Continuation5 continuation;

    public SelectSubscriber(MutexImpl mutex, Continuation5 continuation) {
        this.mutex = mutex;
        this.continuation = continuation;
    }

    @Override
    public final PatternFormatter tryResume(Object obj, ErrorHandler errorHandler) {
        MutexImpl mutex = this.mutex;
        Continuation5 continuation = this.continuation;
        PatternFormatter token = continuation.tryResumeWithCallback((Unit) obj, new SwitchFunction3(mutex, this));
        // The owner is cleared only when a token comes back. A null token leaves the mutex as it
        // was.
        if (token != null) {
            MutexImpl.ownerUpdater.set(this.mutex, null);
        }
        return token;
    }

    @Override
    public final void onResult(CalendarItem calendarItem, int index) {
        this.continuation.onResult(calendarItem, index);
    }

    @Override
    public final void resume(Object obj, ErrorHandler errorHandler) {
        // The owner is cleared before resuming, so the resumed coroutine does not see a stale
        // owner.
        MutexImpl.ownerUpdater.set(this.mutex, null);
        SwitchingFunction3 switchingFunction3 = new SwitchingFunction3(this.mutex, this);
        // The wrapped continuation's own resume mode is reused, so this resume dispatches the same
        // way as the original.
        int i = this.continuation.resumeMode;
        this.continuation.resumeImpl(Unit.INSTANCE, i, new SwitchFunction3(switchingFunction3, 0));
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.context;
    }

    @Override
    public final void completeResume(Object obj) {
        this.continuation.completeResume(obj);
    }

    @Override
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }
}
