/*
 * Job that completes a shared JobState and lets a single cancel handler be attached to it.
 * Completion, cancellation and child-triggered cancellation all end in JobState.completeState,
 * with its boolean marking cancellation. Resumption and the final result are handed to the same
 * state. registerHandler works on the state's slot through an atomic updater. It installs the
 * handler if the slot is empty, invokes it at once if the slot holds the registering marker, and
 * throws otherwise.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class CancellableContinuation extends JobSupportBase implements Resumable, Navigator {
    public final JobState state;

    public CancellableContinuation(CoroutineContext coroutineContext, JobState jobState) {
        super(coroutineContext, true);
        this.state = jobState;
    }

    @Override
    public final void handleCompletionException(boolean z, Throwable th) {
        // The exception goes to EdgeToEdgeHelper.handleException with this job's context only when
        // completeState returns false and z is false.
        if (this.state.completeState(false, th) || z) {
            return;
        }
        EdgeToEdgeHelper.handleException(this.context, th);
    }

    @Override
    public final void onCompletedValue(Object obj) {
        Unit unit = (Unit) obj;
        // Success carries no value, so the state is completed as not cancelled and with no cause.
        this.state.completeState(false, null);
    }

    public final void registerHandler(CancelHandler2 internalCancelHandler) {
        JobState jobState = this.state;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = JobState.stateUpdater;
        // First tries to install into an empty slot; the loop repeats only while the slot still
        // reads null after a failed CAS.
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(jobState, null, internalCancelHandler)) {
                return;
            }
        } while (atomicReferenceFieldUpdater.get(jobState) == null);
        while (true) {
            Object obj = atomicReferenceFieldUpdater.get(jobState);
            Object viewState = JobStates.registering;
            // Swapping registering for invoked claims the call, so only the thread whose CAS
            // succeeds runs the handler with the state's value.
            if (obj == viewState) {
                Object viewState2 = JobStates.invoked;
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(jobState, viewState, viewState2)) {
                        internalCancelHandler.invoke(jobState.getValue());
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(jobState) == viewState);
            } else {
                // Any other non-null value means a handler is already installed or was already
                // invoked, so a second registration is rejected.
                Object obj2 = JobStates.invoked;
                if (obj == obj2) {
                    throw new IllegalStateException("Another handler was already registered and successfully invoked");
                }
                throw new IllegalStateException(("Another handler is already registered: " + obj).toString());
            }
        }
    }

    @Override
    public final Object onSuspendComplete(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Always finalizes with Unit and ignores obj.
        return this.state.finalizeResult(unit);
    }

    @Override
    public final Object tryResumeWith(Continuation3 continuation3, Object obj) {
        return this.state.resumeFromState(continuation3, obj);
    }

    @Override
    public final void cancelWith(CancellationException cancellationException) {
        // Records the cancellation on the state before cancelling the job itself.
        this.state.completeState(true, cancellationException);
        cancelSelf(cancellationException);
    }

    @Override
    public final void cancelFromChild(CancellationException cancellationException) {
        Object obj = JobSupport.stateRef.get(this);
        // Ignored once this job is finished or already completing, so late cancellations from
        // children have no effect.
        if ((obj instanceof Finished) || ((obj instanceof Incomplete) && ((Incomplete) obj).isCompleting())) {
            return;
        }
        if (cancellationException == null) {
            // Without a cause, a CancellationInfo naming this job is created, so cancelWith always
            // receives a non-null exception.
            cancellationException = new CancellationInfo(getDebugName(), null, this);
        }
        cancelWith(cancellationException);
    }
}
