/*
 * Computes a value on first request and caches it, using double-checked locking on a caller-chosen
 * lock or on the instance itself. The volatile _value holds a sentinel until the initializer has
 * run, and the initializer reference is then dropped. On serialization the object is replaced by
 * an InitializedLazy holding the computed value.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function0;
import java.io.Serializable;

public final class SafeLazy implements LazyValue, Serializable {
    private Function0 initializer;
    private volatile Object _value;
    private final Object lock;

    public SafeLazy(Function0 initializer, Object obj) {
        Preconditions.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        // UNINITIALIZED_VALUE means the value has not been computed yet. Any other value, including
        // null, counts as computed.
        this._value = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        // A null lock argument makes the instance lock on itself.
        this.lock = obj == null ? this : obj;
    }

    /**
     * Default-argument bridge: when bit value 2 of i is set, obj is ignored and null is passed, so
     * the instance locks on itself.
     */
    public SafeLazy(Function0 action, Object obj, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(action, (i & 2) != 0 ? null : obj);
    }

    /**
     * Calls getValue first, so serializing forces computation and the replacement always carries a
     * computed value.
     */
    private final Object writeReplace() {
        return new InitializedLazy(getValue());
    }

    // Double-checked initialization: the initializer runs at most once, under the lock.
    @Override // unnamed.LazyValue
    public Object getValue() {
        Object obj;
        Object obj2 = this._value;
        Object logger3 = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        if (obj2 != logger3) {
            return obj2;
        }
        synchronized (this.lock) {
            obj = this._value;
            if (obj == logger3) {
                Function0 action = this.initializer;
                Preconditions.checkNotNull(action);
                obj = action.invoke();
                this._value = obj;
                // Dropping the initializer releases whatever it captured. The sentinel check above
                // means it is never needed again.
                this.initializer = null;
            }
        }
        return obj;
    }

    @Override // unnamed.LazyValue
    public boolean isInitialized() {
        return this._value != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    public String toString() {
        // Prints a fixed message while uninitialized, so toString never triggers computation.
        return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
