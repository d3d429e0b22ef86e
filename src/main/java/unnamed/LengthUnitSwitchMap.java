/*
 * Builds a table from each LengthUnit ordinal to a fixed case number from 1 to 9, which lets
 * switch code over LengthUnit use stable case numbers.
 */
package unnamed;

// Ordinal lookup table for switch statements over LengthUnit
public abstract class LengthUnitSwitchMap {
    /**
     * Sized to the current number of constants. For example, LengthUnit.cm maps to 4 wherever its
     * ordinal falls, and any constant not listed keeps 0.
     */
    public static final int[] $SwitchMap$unnamed$LengthUnit = new int[LengthUnit.values().length];

    static {
        // Each entry sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError and skips only that entry rather than failing class initialisation.
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.em.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.ex.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.in.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.cm.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.mm.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.pt.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.pc.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.percent.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$LengthUnit[LengthUnit.px.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }

    public LengthUnitSwitchMap() {
    }
}
