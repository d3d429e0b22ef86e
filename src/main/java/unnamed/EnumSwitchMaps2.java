/*
 * Builds two lookup tables that give FieldJavaType and FieldCollectionType constants fixed case
 * numbers by ordinal, for switch statements over those enums. Each table gets three entries
 * numbered 1 to 3; a constant missing at runtime is skipped through the caught NoSuchFieldError
 * and keeps 0.
 */
package unnamed;

public abstract class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$unnamed$FieldJavaType = new int[FieldJavaType.values().length];
    public static final int[] $SwitchMap$unnamed$FieldCollectionType;

    static {
        try {
            $SwitchMap$unnamed$FieldJavaType[FieldJavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$FieldJavaType[FieldJavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$FieldJavaType[FieldJavaType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        // The second table is sized only after the first one is filled, from FieldCollectionType's
        // own constant count.
        $SwitchMap$unnamed$FieldCollectionType = new int[FieldCollectionType.values().length];
        try {
            $SwitchMap$unnamed$FieldCollectionType[FieldCollectionType.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$FieldCollectionType[FieldCollectionType.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$FieldCollectionType[FieldCollectionType.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
