/*
 * A negated condition: a() returns true only when no listed condition holds for the element, as
 * tested by h84.k. toString renders it as not(...).
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class NotCondition implements rn {
   public final List conditions;

   public NotCondition(List conditions) {
      this.conditions = conditions;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("not(");
      builder.append(this.conditions);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public final boolean a(jp3 context, uy3 element) {
      Iterator iterator = this.conditions.iterator();

      boolean result;
      while (true) {
         if (iterator.hasNext()) {
            zn condition = (zn)iterator.next();
            // The first condition that holds ends the loop with false, and an empty list yields
            // true.
            if (!h84.k(context, condition, element)) {
               continue;
            }

            result = false;
            break;
         }

         result = true;
         break;
      }

      return result;
   }
}
