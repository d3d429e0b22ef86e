/*
 * Labels Width, Height and Radius as 1, 2 and 3 in a static array filled once at class load.
 */
package unnamed;

/**
 * Таблица соответствия порядковых номеров DimensionType меткам switch
 */
public abstract class DimensionSwitchMap {
    /**
     * Sized by the enum's length so every constant has a slot; unlisted constants stay 0, which
     * matches no case.
     */
    public static final int[] $SwitchMap$unnamed$DimensionType = new int[DimensionType.values().length];

    static {
        // Each assignment is guarded on its own, so a NoSuchFieldError leaves only that slot at 0.
        try {
            $SwitchMap$unnamed$DimensionType[DimensionType.Width.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionType[DimensionType.Height.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DimensionType[DimensionType.Radius.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
