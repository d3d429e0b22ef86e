/*
 * Maps OrientationType ordinals to switch case numbers: LANDSCAPE gets 1, and every other constant
 * stays 0, the default branch.
 */
package unnamed;

public abstract class OrientationSwitchMap {
    public static final int[] $SwitchMap$unnamed$OrientationType;

    static {
        int[] switchMap = new int[OrientationType.values().length];
        try {
            switchMap[OrientationType.LANDSCAPE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$OrientationType = switchMap;
    }
}
