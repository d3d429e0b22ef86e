/*
 * Lookup tables for escaping characters in JSON strings, indexed by character code from 0 to 92.
 */
package unnamed;

public abstract class JsonEscape {
    public static final byte[] ESCAPE_FLAGS;
    public static final String[] ESCAPES;

    static {
        String[] strArr2 = new String[93];
        for (int i = 0; i < 32; i++) {
            strArr2[i] = "\\u" + toHexDigit(i >> 12) + toHexDigit(i >> 8) + toHexDigit(i >> 4) + toHexDigit(i);
        }
        strArr2[34] = "\\\"";
        strArr2[92] = "\\\\";
        strArr2[9] = "\\t";
        strArr2[8] = "\\b";
        strArr2[10] = "\\n";
        strArr2[13] = "\\r";
        strArr2[12] = "\\f";
        ESCAPES = strArr2;
        // Codes 93 and up lie outside both tables, so a lookup must check the code first; a zero
        // flag means the character is written unchanged.
        byte[] bArr = new byte[93];
        for (int i2 = 0; i2 < 32; i2++) {
            bArr[i2] = 1;
        }
        bArr[34] = 34;
        bArr[92] = 92;
        bArr[9] = 116;
        bArr[8] = 98;
        bArr[10] = 110;
        bArr[13] = 114;
        bArr[12] = 102;
        ESCAPE_FLAGS = bArr;
    }

    public static final char toHexDigit(int i) {
        // Uses only the low four bits: 0..9 map to '0'..'9' and 10..15 to 'a'..'f'.
        int i2 = i & 15;
        return (char) (i2 < 10 ? i2 + 48 : i2 + 87);
    }
}
