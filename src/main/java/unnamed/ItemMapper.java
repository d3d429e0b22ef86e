/*
 * A shared single-argument Kotlin function that turns a non-null Skeleton into JSON through
 * ViewUtils.toJsonObject.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ItemMapper extends Lambda implements Function1 {
   public static final ItemMapper instance = new ItemMapper();

   public ItemMapper() {
      super(1);
   }

   @Override
   public final Object invoke(Object o) {
      Skeleton it = (Skeleton) o;
      ParamChecks.checkNotNull(it, "it");
      return ViewUtils.toJsonObject(it);
   }

}
