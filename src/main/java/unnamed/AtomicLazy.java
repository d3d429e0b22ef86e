/*
 * Holds a value computed on first demand by a supplied function. Several threads may run the
 * function at the same time, but only one result is ever stored. `_value` starts at the
 * uninitialized sentinel, and `getValue` races a compare-and-set from that sentinel to the
 * computed result; the thread that wins drops the initializer. Serialization replaces the object
 * with an `InitializedLazy` that holds the forced value.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.functions.Function0;

public final class AtomicLazy implements LazyValue, Serializable {
  private volatile Function0 initializer;
  private volatile Object _value;
  private final Object finalValue;
  public static final LazyCompanion Companion = new LazyCompanion();

  /**
   * The field updater lets `getValue` compare-and-set the volatile `_value` directly, with no
   * separate atomic wrapper object.
   */
  public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater
                                                                       .newUpdater(AtomicLazy.class, Object.class, "_value");

  @Override
  public Object getValue() {
    final Object _v1 = this._value;
    if (_v1 != kotlin.UNINITIALIZED_VALUE.INSTANCE) {
      return _v1;
    } else {
      final Function0 typedValue = this.initializer;
      if (typedValue != null) {
        final Object newValue = typedValue.invoke();

        // only the first computed value is published; other threads fall back to it
        do {
          // A failed set is retried only while the sentinel is still visible. Once another
          // thread's value is present, the loop exits and that stored value is returned below.
          if (VALUE_UPDATER.compareAndSet(this, kotlin.UNINITIALIZED_VALUE.INSTANCE, newValue)) {
            // Clearing the initializer lets its captured state be collected. A later thread that
            // reads null here skips straight to returning `_value`.
            this.initializer = (Function0) null;
            return newValue;
          }
        } while (VALUE_UPDATER.get(this) == kotlin.UNINITIALIZED_VALUE.INSTANCE);
      }

      return this._value;
    }
  }

  @Override
  public boolean isInitialized() {
    return this._value != kotlin.UNINITIALIZED_VALUE.INSTANCE;
  }

  @Override
  public String toString() {
    return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
  }

  /**
   * Calling `getValue` forces the computation, so the serialized form never carries the function.
   */
  private final Object writeReplace() {
    return new InitializedLazy(this.getValue());
  }

  public AtomicLazy(final Function0 initializer) {
    super();
    Preconditions.requireNotNull(initializer, "initializer");
    this.initializer = initializer;
    this.finalValue = this._value = kotlin.UNINITIALIZED_VALUE.INSTANCE;
  }
}
