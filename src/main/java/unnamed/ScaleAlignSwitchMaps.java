/*
 * Lookup tables that turn an enum constant's ordinal into a fixed case number, so a switch on that
 * number keeps its meaning if the enum constants are reordered. Each table is sized from
 * values().length and filled once at class load. Slots that are never assigned stay 0, which
 * matches no listed case and therefore lands in a switch's default branch.
 */
package unnamed;

public abstract class ScaleAlignSwitchMaps {

    /**
     * Index with PivotPosition.ordinal(). The nine listed positions map to 1–9, for example CENTER
     * always maps to 5 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$unnamed$PivotPosition;

    /**
     * Index with ScaleMode.ordinal(). The listed modes map to 1–26, from NONE at 1 to END_INSIDE
     * at 26.
     */
    public static final int[] $SwitchMap$unnamed$ScaleMode;

    static {
        // Because the size comes from values().length, a constant added to the enum later still
        // has a slot, holding 0, instead of causing an out-of-bounds index.
        int[] positionMap = new int[PivotPosition.values().length];
        positionMap[PivotPosition.LEFT_TOP.ordinal()] = 1;
        positionMap[PivotPosition.LEFT_CENTER.ordinal()] = 2;
        positionMap[PivotPosition.LEFT_BOTTOM.ordinal()] = 3;
        positionMap[PivotPosition.CENTER_TOP.ordinal()] = 4;
        positionMap[PivotPosition.CENTER.ordinal()] = 5;
        positionMap[PivotPosition.CENTER_BOTTOM.ordinal()] = 6;
        positionMap[PivotPosition.RIGHT_TOP.ordinal()] = 7;
        positionMap[PivotPosition.RIGHT_CENTER.ordinal()] = 8;
        positionMap[PivotPosition.RIGHT_BOTTOM.ordinal()] = 9;
        $SwitchMap$unnamed$PivotPosition = positionMap;
        // Built the same way as the position table, with its own independent numbering that also
        // starts at 1.
        int[] scaleMap = new int[ScaleMode.values().length];
        scaleMap[ScaleMode.NONE.ordinal()] = 1;
        scaleMap[ScaleMode.FIT_XY.ordinal()] = 2;
        scaleMap[ScaleMode.FIT_CENTER.ordinal()] = 3;
        scaleMap[ScaleMode.FIT_START.ordinal()] = 4;
        scaleMap[ScaleMode.FIT_END.ordinal()] = 5;
        scaleMap[ScaleMode.LEFT_TOP.ordinal()] = 6;
        scaleMap[ScaleMode.LEFT_CENTER.ordinal()] = 7;
        scaleMap[ScaleMode.LEFT_BOTTOM.ordinal()] = 8;
        scaleMap[ScaleMode.CENTER_TOP.ordinal()] = 9;
        scaleMap[ScaleMode.CENTER.ordinal()] = 10;
        scaleMap[ScaleMode.CENTER_BOTTOM.ordinal()] = 11;
        scaleMap[ScaleMode.RIGHT_TOP.ordinal()] = 12;
        scaleMap[ScaleMode.RIGHT_CENTER.ordinal()] = 13;
        scaleMap[ScaleMode.RIGHT_BOTTOM.ordinal()] = 14;
        scaleMap[ScaleMode.LEFT_TOP_CROP.ordinal()] = 15;
        scaleMap[ScaleMode.LEFT_CENTER_CROP.ordinal()] = 16;
        scaleMap[ScaleMode.LEFT_BOTTOM_CROP.ordinal()] = 17;
        scaleMap[ScaleMode.CENTER_TOP_CROP.ordinal()] = 18;
        scaleMap[ScaleMode.CENTER_CROP.ordinal()] = 19;
        scaleMap[ScaleMode.CENTER_BOTTOM_CROP.ordinal()] = 20;
        scaleMap[ScaleMode.RIGHT_TOP_CROP.ordinal()] = 21;
        scaleMap[ScaleMode.RIGHT_CENTER_CROP.ordinal()] = 22;
        scaleMap[ScaleMode.RIGHT_BOTTOM_CROP.ordinal()] = 23;
        scaleMap[ScaleMode.START_INSIDE.ordinal()] = 24;
        scaleMap[ScaleMode.CENTER_INSIDE.ordinal()] = 25;
        scaleMap[ScaleMode.END_INSIDE.ordinal()] = 26;
        $SwitchMap$unnamed$ScaleMode = scaleMap;
    }
}
