/*
 * Builds a table from each EncodingMode ordinal to a case number once, at class load: 1 for LIST,
 * 2 for MAP, 3 for POLY_OBJ, and 0 for any other ordinal.
 */
package unnamed;

public abstract class TypeSwitchMap {
    // Maps EncodingMode ordinals to switch case indexes.
    public static final int[] $SwitchMap$unnamed$EncodingMode;

    static {
        int[] modes = new int[EncodingMode.values().length];
        // Each lookup catches NoSuchFieldError, so a constant missing at runtime leaves its slot
        // at 0 instead of failing class initialization.
        try {
            modes[EncodingMode.LIST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modes[EncodingMode.MAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            modes[EncodingMode.POLY_OBJ.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$EncodingMode = modes;
    }
}
