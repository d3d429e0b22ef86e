/*
 * Holds a lookup table from ScanFormat ordinals to case numbers, filled once when the class loads.
 * A switch can then map each listed constant to 1 through 13 in the listed order, from EAN_8 as 1
 * to AZTEC as 13. The table has one slot per ScanFormat constant, and any constant not listed
 * keeps 0.
 */
package unnamed;

public abstract class BarcodeFormatMap {

    /**
     * Indexed by ordinal(), so reordering the constants keeps each constant's case number; a
     * switch reads the stored values, not the positions.
     */
    public static final int[] $SwitchMap$unnamed$ScanFormat = new int[ScanFormat.values().length];

    static {
        // Each entry has its own try, so a NoSuchFieldError for one missing constant skips only
        // that entry and the rest are still filled.
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.EAN_8.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.UPC_E.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.EAN_13.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.UPC_A.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.QR_CODE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.CODE_39.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.CODE_93.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.CODE_128.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.ITF.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.PDF_417.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.CODABAR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.DATA_MATRIX.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ScanFormat[ScanFormat.AZTEC.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
