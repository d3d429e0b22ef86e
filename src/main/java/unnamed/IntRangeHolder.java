package unnamed;

import java.util.Objects;

/**
 * Wraps an ImmutableRange, and equality depends only on that range. DEFAULT holds the range 1 to
 * 5.
 */
public final class IntRangeHolder {
   public static final IntRangeHolder DEFAULT;
   public final ImmutableRange range;

   static {
      RangeHolderBuilder builder = new RangeHolderBuilder();
      builder.range = ImmutableRange.of(Integer.valueOf(1), Integer.valueOf(5));
      DEFAULT = new IntRangeHolder(builder);
   }

   public IntRangeHolder(RangeHolderBuilder builder) {
      this.range = (ImmutableRange)builder.range;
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
      // Apart from the range, every slot is constant, so equal ranges always hash alike, which
      // keeps hashCode consistent with equals.
      Object[] values = new Object[]{this.range, null, null, flag, flag, flag, flag, flag};
      return Objects.hash(values);
   }
}
