/*
 * Maps ShapeKind ordinals to case numbers: 1 for STAR, 2 for POLYGON, and 0 for every other kind.
 * Each entry is guarded, so a missing constant does not stop class setup.
 */
package unnamed;

public abstract class ShapeTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ShapeKind = new int[ShapeKind.values().length];

    static {
        try {
            $SwitchMap$unnamed$ShapeKind[ShapeKind.STAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ShapeKind[ShapeKind.POLYGON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
