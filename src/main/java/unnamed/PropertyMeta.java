/*
 * Interface extending Kotlin's KCallable with two boolean queries, isConst and isLateinit.
 */
package unnamed;

import kotlin.reflect.KCallable;

public interface PropertyMeta extends KCallable {
   boolean isConst();

   boolean isLateinit();
}
