/*
 * Computes a value at most once, on first request, and shares it across threads. A sentinel in
 * _value marks the unset state; getValue reads without locking and, only while the sentinel
 * remains, takes the lock, runs the initializer and publishes the result.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import java.io.Serializable;

/**
 * Synchronized implementation of {@link LazyValue}. It is serialized as an
 * {@link InitializedLazy} holding the computed value, through writeReplace().
 */
public final class SynchronizedLazyValue implements LazyValue, Serializable {
    /**
     * Volatile so a result stored under the lock is seen by the unlocked read in getValue.
     */
    private volatile Object _value;
    private Function0 initializer;
    private final Object lock;
    public SynchronizedLazyValue(final Function0 initializer, Object lock) {
        Preconditions2.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = ModeHelper.variantThirteen;
        // A null lock makes this object the monitor.
        if (lock == null)
            lock = this;
        this.lock = lock;
    }

    private Object writeReplace() {
        return new InitializedLazy(this.getValue());
    }

    @Override public Object getValue() {
        Object local = this._value;
        final ModeHelper variantthirteen = ModeHelper.variantThirteen;
        if (local != variantthirteen)
            return local;

        synchronized(this.lock) {
            // Read again under the lock, since another thread may have stored the value after the
            // first check.
            local = this._value;
            if (local == variantthirteen) {
                final Function0 initializer = this.initializer;
                Preconditions2.checkNotNull(initializer);
                local = initializer.invoke();
                this._value = local;
                // Cleared after success so the initializer never runs twice; if invoke throws,
                // both fields stay unchanged and the next call retries.
                this.initializer = (Function0)null;
            }

            return local;
        }
    }

    public boolean isInitialized() {
        return this._value != ModeHelper.variantThirteen;
    }

    public String toString() {
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    public SynchronizedLazyValue(Function0 initializer, Object lock, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask discards the given lock; e.g. mask 2 passes null, so the object locks on
        // itself.
        this(initializer, (mask & 2) != 0 ? null : lock);
    }
}
