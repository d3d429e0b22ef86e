/*
 * A Kotlin one-argument lambda, shared through the single INSTANCE, that takes a TypedRange and
 * returns its tag field.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemValueExtractor extends Lambda implements Function1 {
   public static final ItemValueExtractor INSTANCE;

   @Override
   public final Object invoke(Object p1) {
      TypedRange it = (TypedRange)p1;
      // A null argument fails here with Kotlin's null-parameter exception before tag is read.
      Intrinsics.checkNotNullParameter(it, "it");
      return it.tag;
   }

   static {
      ItemValueExtractor instance = new ItemValueExtractor();
      INSTANCE = instance;
   }

   public ItemValueExtractor() {
      super(1);
   }
}
