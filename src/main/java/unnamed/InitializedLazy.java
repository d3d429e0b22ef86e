/*
 * Kotlin Lazy that already holds its value. getValue returns the constructor argument,
 * isInitialized always answers true, and toString prints the value through String.valueOf, so null
 * prints as "null".
 */
package unnamed;

import java.io.Serializable;

public final class InitializedLazy implements kotlin.Lazy, Serializable {

   private final Object value;

   @Override
   public final Object getValue() {
      return this.value;
   }

   @Override
   public final boolean isInitialized() {
      return true;
   }

   @Override
   public final String toString() {
      return String.valueOf(this.getValue());
   }

   public InitializedLazy(Object value) {
      this.value = value;
   }
}
