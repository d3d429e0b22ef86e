/*
 * Maps each ToggleMode ordinal to a switch case label: On to 1, Off to 2 and Auto to 3, with 0
 * left for any other constant.
 */
package unnamed;

// Maps ToggleMode constants to the case indices used by switch statements.
public abstract class SwitchModeMap {
    public static final int[] $SwitchMap$unnamed$ToggleMode = new int[ToggleMode.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only its slot at 0
        // while the rest still fill.
        try {
            $SwitchMap$unnamed$ToggleMode[ToggleMode.On.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ToggleMode[ToggleMode.Off.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ToggleMode[ToggleMode.Auto.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
