/*
 * Two-argument function shared through INSTANCE that unboxes both Numbers to float and returns
 * their floored modulo, boxed.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FloatModulo extends Lambda implements Function2 {
   public static final FloatModulo INSTANCE = new FloatModulo();

   public FloatModulo() {
      super(2);
   }

   // Floored modulo: the result takes the sign of the divisor.
   @Override
   public final Object invoke(Object dividend, Object divisor) {
      float value = ((Number) dividend).floatValue();
      float modulus = ((Number) divisor).floatValue();
      // Java's % keeps the sign of the dividend, so the modulus is added and % is applied again.
      // For -1 and 3: -1 % 3 is -1, plus 3 gives 2, and 2 % 3 is 2. For 1 and -3 the result is -2.
      // A zero divisor yields NaN.
      return (value % modulus + modulus) % modulus;
   }
}
