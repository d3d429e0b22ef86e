/*
 * Builds a table at class load, indexed by Direction ordinal. LEFT, RIGHT, UP and DOWN get the
 * case numbers 1 to 4, and any other constant gets 0, so a switch over Direction can look up its
 * case through the public array.
 */
package unnamed;

public abstract class InputTypeMap {
    public static final int[] $SwitchMap$unnamed$Direction;

    static {
        int[] directionMap = new int[Direction.values().length];
        // A NoSuchFieldError, thrown when a named constant is missing from the loaded enum, is
        // swallowed so that slot stays 0 and class loading still succeeds.
        try {
            directionMap[Direction.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[Direction.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[Direction.UP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directionMap[Direction.DOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        int[] toolTypeMap = new int[InputToolType.values().length];
        try {
            toolTypeMap[InputToolType.FINGER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeMap[InputToolType.STYLUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeMap[InputToolType.MOUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            toolTypeMap[InputToolType.ERASER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$Direction = directionMap;
    }
}
