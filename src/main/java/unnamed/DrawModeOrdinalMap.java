/*
 * Builds an array indexed by TraversalAction ordinal that gives switch labels, 1 for TRAVERSE, 2
 * for CANVAS and 0 for others; the NoSuchFieldError catches leave a missing constant at 0.
 */
package unnamed;

public abstract class DrawModeOrdinalMap {
    public static final int[] $SwitchMap$unnamed$DrawMode;

    static {
        int[] ordinals = new int[TraversalAction.values().length];
        try {
            ordinals[TraversalAction.TRAVERSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TraversalAction.CANVAS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$DrawMode = ordinals;
    }
}
