/*
 * Joins TaskResultHandler with Kotlin's no-argument Function0 into one callback type.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface TaskCallback2 extends TaskResultHandler, Function0 {
}
