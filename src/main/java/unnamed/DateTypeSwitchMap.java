/*
 * Maps the ordinals of three ImprovementData constants to case numbers 1 to 3 for switch
 * statements. Ordinals not listed stay 0, and a constant that is missing is skipped by catching
 * NoSuchFieldError.
 */
package unnamed;

public abstract class DateTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ImprovementData;

    static {
        int[] ordinals = new int[ImprovementData.values().length];
        try {
            ordinals[ImprovementData.InDate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImprovementData.MonthDate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ImprovementData.OutDate.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ImprovementData = ordinals;
    }
}
