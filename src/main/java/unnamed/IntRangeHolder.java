/*
 * Instances are built from a RangeHolderBuilder whose range field supplies the set; DEFAULT is
 * built that way once, when the class loads.
 */
package unnamed;

import java.util.Objects;
import com.google.common.collect.ImmutableSet;

/**
 * Wraps an ImmutableSet, and equality depends only on that set. DEFAULT holds the values 1 and
 * 5.
 */
public final class IntRangeHolder {
   public static final IntRangeHolder DEFAULT;
   public final ImmutableSet range;

   static {
      RangeHolderBuilder builder = new RangeHolderBuilder();
      builder.range = ImmutableSet.of(Integer.valueOf(1), Integer.valueOf(5));
      DEFAULT = new IntRangeHolder(builder);
   }

   public IntRangeHolder(RangeHolderBuilder builder) {
      // The builder's range must be an ImmutableSet, or the cast throws ClassCastException.
      this.range = (ImmutableSet)builder.range;
   }

   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof IntRangeHolder)) {
         return false;
      } else {
         IntRangeHolder holder = (IntRangeHolder)other;
         return this.range.equals(holder.range);
      }
   }

   @Override
   public final int hashCode() {
      Boolean flag = Boolean.TRUE;
      // Only the set varies in this array, while the nulls and TRUE flags are constants, so equal
      // sets give equal hashes, as equals requires.
      Object[] values = new Object[]{this.range, null, null, flag, flag, flag, flag, flag};
      return Objects.hash(values);
   }
}
