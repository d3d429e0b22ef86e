/*
 * Builds a table from each Anchor constant's ordinal to a case number from 1 to 4 for switch use.
 * Each write is guarded, so a constant missing at run time leaves its slot at 0.
 */
package unnamed;

public abstract class AnchorSwitchMap {
    public static final int[] $SwitchMap$unnamed$Anchor;

    static {
        int[] is = new int[Anchor.values().length];
        try {
            is[Anchor.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[Anchor.END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[Anchor.TOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            is[Anchor.BOTTOM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$Anchor = is;
    }
}
