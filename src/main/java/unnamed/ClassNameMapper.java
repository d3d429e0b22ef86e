/*
 * Maps a Class object to its name through invoke, with one shared, stateless INSTANCE for reuse.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClassNameMapper extends Lambda implements Function1 {
 public ClassNameMapper() {
  super(1);
 }

 @Override
 public final Object invoke(Object object) {
  Class it = (Class) object;
  Preconditions2.checkNotNull(it, "it");
  return it.getName();
 }

 public static final ClassNameMapper INSTANCE = new ClassNameMapper();
}
