/*
 * Links an outer Transform with one ScrollContainer value to form a chain whose queries visit the
 * outer part first and this value last.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ChainedTransform implements Transform {
    private final Transform outer;
    public final ScrollContainer value;

    public ChainedTransform(Transform outer, ScrollContainer value) {
        this.outer = outer;
        this.value = value;
    }

    @Override
    public final boolean all(kotlin.jvm.functions.Function1 callback) {
        // Short-circuits: callback is not invoked on value once outer has already returned false.
        return outer.all(callback) && ((Boolean) callback.invoke(value)).booleanValue();
    }

    @Override
    public final Object fold(Object obj, Function2 function2) {
        // Left fold: for Chained(Chained(X, a), b), fold(z, f) is f(f(X.fold(z, f), a), b).
        return function2.invoke(outer.fold(obj, function2), value);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ChainedTransform)
                && p91.d(outer, ((ChainedTransform) obj).outer)
                && value.equals(((ChainedTransform) obj).value);
    }

    @Override
    public final int hashCode() {
        return outer.hashCode() + (value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return Helpers.appendAndClose(new StringBuilder("["), (String) fold("", PrefixJoiner.INSTANCE), ']');
    }
}
