/*
 * Holds a lookup from AligmentOptions2 ordinals to switch labels 1 to 3 for START, END and CENTER.
 * Other constants map to 0, and a missing constant is skipped through NoSuchFieldError.
 */
package unnamed;

public abstract class AlignmentSwitchMap {
  public static final int[] $SwitchMap$unnamed$AligmentOptions2 = new int[AligmentOptions2.values().length];

  static {
    try {
      $SwitchMap$unnamed$AligmentOptions2[AligmentOptions2.START.ordinal()] = 1;
    }
    catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$unnamed$AligmentOptions2[AligmentOptions2.END.ordinal()] = 2;
    }
    catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$unnamed$AligmentOptions2[AligmentOptions2.CENTER.ordinal()] = 3;
    }
    catch (NoSuchFieldError e) {
    }
  }
}
