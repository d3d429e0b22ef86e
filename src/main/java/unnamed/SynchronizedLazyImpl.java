/*
 * Computes a value lazily from an Action3 initializer and caches it, using an atomic field updater
 * instead of a lock. getValue returns the cached value once _value differs from the UNINITIALIZED
 * sentinel; otherwise it runs the initializer and tries to compare-and-set the result in.
 * Concurrent first callers may therefore each run the initializer. Java serialization writes an
 * InitializedLazy holding the computed value in place of this object, and direct deserialization
 * is refused.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SynchronizedLazyImpl implements LazyValue, Serializable {

    public static final LazyCompanion Companion = new LazyCompanion();

    public static final AtomicReferenceFieldUpdater valueUpdater;

    private volatile Object _value;

    private final Object finalValue;

    private volatile Function0 initializer;
    static {
        AtomicReferenceFieldUpdater newUpdater = AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazyImpl.class, Object.class, "_value");
        valueUpdater = newUpdater;
    }
    public SynchronizedLazyImpl(Function0 action3) {
        Preconditions2.checkParameterNotNull(action3, "initializer");
        this.initializer = action3;
        // _value starts at the UNINITIALIZED sentinel, which getValue and isInitialized test by
        // identity rather than by equals.
        this.finalValue = this._value = ModeHelper.UNINITIALIZED;
    }

    private final void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    private final Object writeReplace() {
        // Forces initialization, because the replacement object carries the value itself.
        return new InitializedLazy(getValue());
    }

    @Override
    public Object getValue() {
        Object v = this._value;
        ModeHelper uninitializedValue = ModeHelper.UNINITIALIZED;
        if (v != uninitializedValue) {
            return v;
        }
        Function0 action3 = this.initializer;
        if (action3 != null) {
            Object invoke = action3.invoke();
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = valueUpdater;
            // Only the first computed value is published; a losing thread returns the winner's value.
            while (!atomicReferenceFieldUpdater.compareAndSet(this, uninitializedValue, invoke)) {
                v = this._value;
                if (v != uninitializedValue) {
                    return v;
                }
            }
            // Dropping the initializer after a successful publish releases it and anything it
            // captures; later calls take the fast path above.
            this.initializer = null;
            return invoke;
        }
        // Reached only after another thread has published and cleared the initializer, so _value
        // already holds the result.
        return this._value;
    }

    @Override
    public boolean isInitialized() {
        return this._value != ModeHelper.UNINITIALIZED;
    }

    @Override
    public String toString() {
        // toString never triggers initialization; it reads the value only after isInitialized
        // reports true.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
