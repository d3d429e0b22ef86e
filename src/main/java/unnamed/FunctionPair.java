/*
 * Marker interface that is typed as both a one-argument and a two-argument Kotlin function.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface FunctionPair extends Function1, Function2 {
}
