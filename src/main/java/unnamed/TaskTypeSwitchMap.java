/*
 * Maps TagType ordinals to switch case numbers 1 to 4 for custom, planner, text and calendar, and
 * other constants stay 0. Each assignment catches NoSuchFieldError, so a missing constant just
 * leaves its slot at 0.
 */
package unnamed;

public abstract class TaskTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$TagType = new int[TagType.values().length];

    static {
        try {
            $SwitchMap$unnamed$TagType[TagType.custom.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TagType[TagType.planner.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TagType[TagType.text.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$TagType[TagType.calendar.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
