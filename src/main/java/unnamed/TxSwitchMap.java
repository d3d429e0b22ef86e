/*
 * Maps OpenState ordinals to switch labels: OPEN to 1, CLOSED to 2, others to 0; a missing
 * constant leaves its slot 0.
 */
package unnamed;

public abstract class TxSwitchMap {

   public static final int[] $SwitchMap$unnamed$OpenState = new int[OpenState.values().length];

   static {
      try {
         $SwitchMap$unnamed$OpenState[OpenState.OPEN.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$unnamed$OpenState[OpenState.CLOSED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
