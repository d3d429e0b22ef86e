/*
 * One predicate class for three tests chosen by kind: 0 accepts top-level ClassPath classes, 1
 * delegates to HttpDataSource.REJECT_PAYWALL_TYPES, any other kind accepts interfaces.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.common.base.Predicate;
import com.google.common.reflect.ClassPath;

public final class TypeFilter implements Predicate {
 public final int kind;

 public TypeFilter(int kind) {
  this.kind = kind;
 }

 @Override
 public final boolean apply(Object input) {
  switch (kind) {
   case 0:
    return ((ClassPath.ClassInfo) input).isTopLevel();
   case 1:
    return HttpDataSource.REJECT_PAYWALL_TYPES.apply((String) input);
  }
  return ((Class) input).isInterface();
 }
}
