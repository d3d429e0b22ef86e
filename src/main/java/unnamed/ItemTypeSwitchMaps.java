/*
 * Maps each constant of the gu2 and ui2 enums to a small fixed case number, 1 to 4 for gu2 and 1
 * to 7 for ui2, indexed by the constant's ordinal. A switch can then branch on a fixed number
 * instead of an ordinal. The static initializer fills both tables once, when the class is first
 * used.
 */
package unnamed;

// Ordinal lookup tables used by switches over gu2 and ui2 values.
public abstract class ItemTypeSwitchMaps {
    /**
     * The table is sized from values().length, so it has one slot per constant; a slot not set
     * below stays 0.
     */
    public static final int[] $SwitchMap$unnamed$gu2 = new int[gu2.values().length];
    public static final int[] $SwitchMap$unnamed$ui2;

    static {
        // Each assignment is guarded on its own: if that constant is missing at run time,
        // NoSuchFieldError is swallowed and only its slot stays 0.
        try {
            $SwitchMap$unnamed$gu2[gu2.MASK_MODE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$gu2[gu2.MASK_MODE_SUBTRACT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$gu2[gu2.MASK_MODE_INTERSECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$gu2[gu2.MASK_MODE_ADD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$ui2 = new int[ui2.values().length];
        try {
            $SwitchMap$unnamed$ui2[ui2.SHAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ui2[ui2.PRE_COMP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ui2[ui2.SOLID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ui2[ui2.IMAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ui2[ui2.NULL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ui2[ui2.TEXT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ui2[ui2.UNKNOWN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
