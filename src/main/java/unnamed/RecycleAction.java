/*
 * A reusable single-argument Kotlin function that recycles an entry's resource and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Recycles the resource held by the given entry. */
public final class RecycleAction extends Lambda implements Function1 {
  public static final RecycleAction INSTANCE = new RecycleAction();

  public RecycleAction() {
    super(1);
  }

  @Override
  public final Object invoke(Object o) {
    // Any argument that is not a RecyclableEntry throws ClassCastException.
    RecyclableEntry it = (RecyclableEntry) o;
    it.resource.recycle();
    return Unit.INSTANCE;
  }
}
