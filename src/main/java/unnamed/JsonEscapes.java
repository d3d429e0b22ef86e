/*
 * Lookup tables for escaping characters in JSON strings, indexed by character code from 0 to 92.
 */
package unnamed;

public abstract class JsonEscapes {

    public static final String[] ESCAPE_STRINGS;
    public static final byte[] ESCAPE_FLAGS;

    static {
        String[] strArr = new String[93];
        for (int i = 0; i < 32; i++) {
            int i2 = (i >> 12) & 15;
            int i3 = (i >> 8) & 15;
            int i4 = (i >> 4) & 15;
            int i5 = i & 15;
            strArr[i] = "\\u" + hexDigit(i2) + hexDigit(i3) + hexDigit(i4) + hexDigit(i5);
        }
        strArr[34] = "\\\"";
        strArr[92] = "\\\\";
        strArr[9] = "\\t";
        strArr[8] = "\\b";
        strArr[10] = "\\n";
        strArr[13] = "\\r";
        strArr[12] = "\\f";
        ESCAPE_STRINGS = strArr;
        // Each code below 32 is marked 1, and each of the seven short-escape codes gets its own
        // nonzero value. Every other entry stays 0.
        byte[] bArr = new byte[93];
        for (int i6 = 0; i6 < 32; i6++) {
            bArr[i6] = 1;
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

    /**
     * Only the low four bits are used, so 11 and 27 both give 'b'.
     */
    public static final char hexDigit(int v) {
        int d = v & 0xF;
        return (char) (d < 10 ? '0' + d : 'a' + (d - 10));
    }
}
