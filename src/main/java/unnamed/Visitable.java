/*
 * Default Modifier2 methods that pass this object to the given callback or two-argument function,
 * and need the callback to return a Boolean.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface Visitable extends Modifier2 {
    @Override // unnamed.Modifier2
    default boolean accept(Function1 callback) {
        return ((Boolean) callback.invoke(this)).booleanValue();
    }

    @Override // unnamed.Modifier2
    default Object transform(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }
}
