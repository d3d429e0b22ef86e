/*
 * Wraps a waiting continuation on behalf of a MutexImpl, forwarding cancellation, context, state
 * clearing and resumption straight to it. Only the two state methods add behavior: both clear the
 * owner's state through stateUpdater, resolveState only when tryResume succeeds and applyState
 * always, before dispatching Unit.
 */
package unnamed;

import kotlinx.coroutines.sync.MutexImpl;
import kotlin.Unit;

public final class ContinuationDelegate implements ResultCallback3, ContinuationHolder {
    public final EventData2 continuation;
    public final MutexImpl owner;

    public ContinuationDelegate(MutexImpl mutexImpl, EventData2 eventData2) {
        this.owner = mutexImpl;
        this.continuation = eventData2;
    }

    @Override
    public final void onCancellation(CancellationCause cause, int i7) {
        this.continuation.onCancellation(cause, i7);
    }

    @Override
    public final ViewState resolveState(Object obj, ResponseInfo responseInfo) {
        MutexImpl mutexImpl = this.owner;
        // A non-null result means the continuation accepted the resume, so only then is the
        // owner's state cleared; a null result leaves it as it was.
        ViewState tryResume = this.continuation.tryResume((Unit) obj, new CompletionHandler(mutexImpl, this));
        if (tryResume != null) {
            MutexImpl.stateUpdater.set(mutexImpl, null);
        }
        return tryResume;
    }

    @Override
    public final void applyState(Object obj, ResponseInfo responseInfo) {
        MutexImpl mutexImpl = this.owner;
        MutexImpl.stateUpdater.set(mutexImpl, null);
        UnlockHandler unlockHandler = new UnlockHandler(mutexImpl, this);
        EventData2 eventData2 = this.continuation;
        // Resumes with Unit in the continuation's own mode, passing a handler built around the
        // owner and this delegate.
        eventData2.dispatch(Unit.INSTANCE, eventData2.mode, new CompletionHandler(unlockHandler, 0));
    }

    @Override
    public final CallerContext getContext() {
        return this.continuation.context;
    }

    @Override // unnamed.ContinuationHolder
    public final void clearState(Object obj) {
        this.continuation.clearState(obj);
    }

    @Override
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }
}
