/*
 * Holds three lookup tables, one per enum. Each is indexed by a constant's ordinal and gives a
 * case number starting at 1 that switch statements can branch on. Each table is sized from
 * values(), so a slot that is never set stays 0. Every assignment is wrapped so that a
 * NoSuchFieldError for a constant missing at runtime skips that one entry instead of failing class
 * initialization.
 */
package unnamed;

public abstract class EnumSwitchMaps5 {
    /**
     * Created in its field initializer, before the static block fills it; the other two tables are
     * created inside the block, each just before it is filled.
     */
    public static final int[] $SwitchMap$unnamed$ResourceEncodeStrategy = new int[ResourceEncodeStrategy.values().length];
    public static final int[] $SwitchMap$unnamed$DecodeStage;
    public static final int[] $SwitchMap$unnamed$DecodeRunReason;

    static {
        try {
            $SwitchMap$unnamed$ResourceEncodeStrategy[ResourceEncodeStrategy.SOURCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ResourceEncodeStrategy[ResourceEncodeStrategy.TRANSFORMED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The numbers are local to each table: INITIALIZE is 5 here but 1 in the DecodeRunReason
        // table.
        $SwitchMap$unnamed$DecodeStage = new int[DecodeStage.values().length];
        try {
            $SwitchMap$unnamed$DecodeStage[DecodeStage.RESOURCE_CACHE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DecodeStage[DecodeStage.DATA_CACHE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DecodeStage[DecodeStage.SOURCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DecodeStage[DecodeStage.FINISHED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DecodeStage[DecodeStage.INITIALIZE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$DecodeRunReason = new int[DecodeRunReason.values().length];
        try {
            $SwitchMap$unnamed$DecodeRunReason[DecodeRunReason.INITIALIZE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DecodeRunReason[DecodeRunReason.SWITCH_TO_SOURCE_SERVICE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$DecodeRunReason[DecodeRunReason.DECODE_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
