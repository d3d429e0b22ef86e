/*
 * Binds up to two key and value-list pairs onto a ValueTarget. apply calls target.bindValues for
 * each pair whose key is non-null, first pair before second, always with null as the third
 * argument; dispatch hands the binding to the Refreshable's visitValueBinding.
 */
package unnamed;

import java.util.ArrayList;

public final class ValueBinding extends BaseBinding {

   public final ArrayList firstValues;
   public final ArrayList secondValues;
   public final Object firstKey;
   public final ValueTarget target;
   public final Object secondKey;


   /**
    * The Refreshable argument is not used here.
    */
   @Override
   public final void apply(Refreshable refreshable) {
      ValueTarget valueTarget = this.target;
      Object key = this.firstKey;
      if(key != null) {
         valueTarget.bindValues(key, this.firstValues, (Object)null);
      }

      key = this.secondKey;
      if(key != null) {
         valueTarget.bindValues(key, this.secondValues, (Object)null);
      }

   }

   @Override
   public final void dispatch(Refreshable refreshable) {
      refreshable.visitValueBinding(this);
   }

   public ValueBinding(ValueTarget target, Object firstKey, ArrayList firstValues, Object secondKey, ArrayList secondValues) {
      this.target = target;
      this.firstKey = firstKey;
      this.firstValues = firstValues;
      this.secondKey = secondKey;
      this.secondValues = secondValues;
   }
}
