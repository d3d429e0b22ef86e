/*
 * Single shared f33 that acts as an empty modifier. a answers true without calling the predicate,
 * b returns the initial value without running the operation, and c returns the other modifier, so
 * combining with it adds nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class NoOpModifier implements f33 {
    public static final NoOpModifier INSTANCE;

    @Override 
    public final boolean a(Function1 predicate) {
        return true;
    }

    @Override 
    public final Object b(Object initial, Function2 operation) {
        return initial;
    }

    @Override 
    public final f33 c(d33 other) {
        return other;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }

    static {
        NoOpModifier noOpModifier = new NoOpModifier();
        INSTANCE = noOpModifier;
    }
}
