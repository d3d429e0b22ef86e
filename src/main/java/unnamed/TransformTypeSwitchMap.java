/*
 * Maps CombineMode ordinals to switch case numbers, 1 for ADD and 2 for INVERT; any other mode
 * stays 0, as does a constant that is missing at run time.
 */
package unnamed;

public abstract class TransformTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$CombineMode = new int[CombineMode.values().length];

    static {
        try {
            $SwitchMap$unnamed$CombineMode[CombineMode.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError filed) {
        }
        try {
            $SwitchMap$unnamed$CombineMode[CombineMode.INVERT.ordinal()] = 2;
        } catch (NoSuchFieldError filed) {
        }
    }
}
