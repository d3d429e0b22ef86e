/*
 * Kotlin two-argument function that also exposes a delegate lookup and a getter.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface GetterDelegate extends PropertyMeta, Function2 {
    Object getDelegate(Object obj, Object obj2);

    DualListener getGetter();
}
