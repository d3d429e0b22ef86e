/*
 * Sizes the table by NumberType.values(), so every ordinal has a slot. It then sets DEFAULT to 1,
 * SIGNED to 2 and FIXED to 3; other slots stay 0.
 */
package unnamed;

// Maps NumberType constants to switch case indices
public abstract class NumberTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$NumberType = new int[NumberType.values().length];

    static {
        // A constant absent at runtime throws NoSuchFieldError, which is swallowed so its slot
        // stays 0.
        try {
            $SwitchMap$unnamed$NumberType[NumberType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$NumberType[NumberType.SIGNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$NumberType[NumberType.FIXED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
