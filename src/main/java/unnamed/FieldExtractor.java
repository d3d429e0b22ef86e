/*
 * Kotlin one-argument function returning a TypedRange's start; NONE is a shared instance.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FieldExtractor extends Lambda implements Function1 {
  public static final FieldExtractor NONE = new FieldExtractor();

  public FieldExtractor() {
    super(1);
  }

  @Override
  public final Object invoke(final Object r) {
    // Any other argument type fails this cast; a null passes the cast and then fails the null
    // check.
    TypedRange range = (TypedRange) r;
    Intrinsics.checkNotNullParameter(range, "it");
    return range.start;
  }
}
