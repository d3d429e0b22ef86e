/*
 * Holds the completed state of a continuation as five final fields: the result, a cancel handler,
 * a cancellation callback, an idempotent-resume token and a cancel cause. The flag constructor and
 * copy build new instances, clearing or carrying over chosen fields by bit masks. equals, hashCode
 * and toString all treat the five fields together as the value.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.jvm.functions.Function1;

/**
 * Class for an internal state of the continuation in the completed state.
 */
public final class CompletedContinuation {

    public final Object result;

    /**
     * Set to null by the flag constructor when bit 2 of its flags is set.
     */
    public final CancelHandler cancelHandler;

    public final Function1 onCancellation;

    /**
     * Always null when the instance is built through the flag constructor.
     */
    public final Object idempotentResume;

    public final Throwable cancelCause;

    public CompletedContinuation(Object result,  CancelHandler cancelHandler,Function1 onCancellation,
                                 Object idempotentResume,
                                 Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    public CompletedContinuation(
            Object result, CancelHandler cancelHandler,
            Function1 onCancellation, CancellationException cancelCause, int flags) {
        // Bits 2, 4 and 0x10 null out the handler, callback and cause; other bits are ignored. For
        // example, flags 0x16 keeps only result, and flags 0 keeps every passed value.
        this(result, ((flags & 2) != 0) ? null : cancelHandler, ((flags & 4) != 0) ? null : onCancellation, null, ((flags & 0x10) != 0) ? null : cancelCause);
    }

    public static CompletedContinuation copy(final CompletedContinuation completedState,
                                             final CancelHandler cancelHandler,
                                             final CancellationException cancelCause,
                                             final int mask) {
        // Mask bit 2 keeps the state's own cancelHandler instead of the argument, and bit 0x10
        // keeps its own cancelCause. Result, onCancellation and idempotentResume always come from
        // the state, so mask 0x12 gives an equal copy.
        return new CompletedContinuation(
                completedState.result,
                ((mask & 2) != 0) ? completedState.cancelHandler : cancelHandler,
                completedState.onCancellation,
                completedState.idempotentResume,
                ((mask & 0x10) != 0) ? completedState.cancelCause : cancelCause);
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CompletedContinuation)) return false;

        final CompletedContinuation other = ((CompletedContinuation) obj);

        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Preconditions.equal(this.result, other.result)) return false;
        if (!Preconditions.equal(this.cancelHandler, other.cancelHandler)) return false;
        if (!Preconditions.equal(this.onCancellation, other.onCancellation)) return false;
        if (!Preconditions.equal(this.idempotentResume, other.idempotentResume)) return false;
        if (!Preconditions.equal(this.cancelCause, other.cancelCause)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Each null field adds 0, and the running value is multiplied by 31 before each later
        // field is added, so an instance with every field null hashes to 0.
        int result = this.result == null ? 0 : this.result.hashCode();
        result = result * 31 + (cancelHandler == null ? 0 : cancelHandler.hashCode());
        result = result * 31 + (onCancellation == null ? 0 : onCancellation.hashCode());
        result = result * 31 + (idempotentResume == null ? 0 : idempotentResume.hashCode());
        result = result * 31 + (cancelCause == null ? 0 : cancelCause.hashCode());

        return result;
    }

    @Override
    public final String toString() {
        return "CompletedContinuation(result=" + this.result +
                ", cancelHandler=" + this.cancelHandler +
                ", onCancellation=" + this.onCancellation +
                ", idempotentResume=" + this.idempotentResume +
                ", cancelCause=" + this.cancelCause + ')';
    }
}
