/*
 * Maps each protobuf wire FieldType's ordinal to a fixed case number: BOOL 1, BYTES 2 and so on
 * through UINT64 17. A switch can then branch on these numbers, which do not depend on the order
 * in which the enum declares its constants.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.WireFormat.FieldType;

public abstract class FieldTypeSwitchMap {
    /**
     * Sized to the enum's value count; a slot for a constant not assigned below stays 0, which no
     * case number uses.
     */
    public static final int[] $SwitchMap$unnamed$FieldType = new int[FieldType.values().length];

    static {
        // Each assignment sits in its own try, so a constant that is missing at run time throws
        // NoSuchFieldError for that entry only; the remaining slots are still filled.
        try {
            $SwitchMap$unnamed$FieldType[FieldType.BOOL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.BYTES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.DOUBLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.ENUM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.FIXED32.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.FIXED64.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // For example, switching on FieldType.FLOAT reads the slot at FLOAT.ordinal() and gets
            // 7.
            $SwitchMap$unnamed$FieldType[FieldType.FLOAT.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.INT32.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.INT64.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.MESSAGE.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.SFIXED32.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.SFIXED64.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.SINT32.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.SINT64.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.STRING.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.UINT32.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$FieldType[FieldType.UINT64.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
