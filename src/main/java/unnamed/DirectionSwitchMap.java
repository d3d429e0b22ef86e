/*
 * Builds a table from FlowDirection ordinal to switch case number: TOP_DOWN is 1, BOTTOM_UP is 2
 * and any other constant is 0. A missing constant's entry is skipped.
 */
package unnamed;

public abstract class DirectionSwitchMap {
    public static final int[] $SwitchMap$unnamed$FlowDirection;

    static {
        int[] is = new int[FlowDirection.values().length];
        try {
            is[FlowDirection.TOP_DOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FlowDirection.BOTTOM_UP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$FlowDirection = is;
    }
}
