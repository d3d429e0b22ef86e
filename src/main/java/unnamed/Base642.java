/*
 * Encodes a string's bytes into standard Base64 text with '=' padding. A static block fills
 * ENCODE_TABLE with the 64-symbol alphabet and DECODE_TABLE with the reverse mapping. encode then
 * reads ENCODE_TABLE for each group of three input bytes.
 */
package unnamed;

import java.util.Arrays;

public abstract class Base642 {
    public static final char[] ENCODE_TABLE;
    public static final byte[] DECODE_TABLE;

    static {
        char[] cArr = new char[64];
        ENCODE_TABLE = cArr;
        // i runs through the table as A–Z fill 0–25, a–z 26–51 and digits 52–61, which leaves 62
        // and 63 for '+' and '/'.
        int i = 0;
        char c = 'A';
        while (c <= 'Z') {
            cArr[i] = c;
            c = (char) (c + 1);
            i++;
        }
        char c2 = 'a';
        while (c2 <= 'z') {
            cArr[i] = c2;
            c2 = (char) (c2 + 1);
            i++;
        }
        char c3 = '0';
        while (c3 <= '9') {
            cArr[i] = c3;
            c3 = (char) (c3 + 1);
            i++;
        }
        char[] cArr2 = ENCODE_TABLE;
        cArr2[i] = '+';
        cArr2[i + 1] = '/';
        byte[] bArr = new byte[128];
        DECODE_TABLE = bArr;
        // Every ASCII code outside the alphabet maps to -1. The loop then sets each symbol's code
        // to its index, so 'A' maps to 0 and '/' to 63.
        Arrays.fill(bArr, (byte) -1);
        for (int i2 = 0; i2 < 64; i2++) {
            byte[] bArr2 = DECODE_TABLE;
            char[] cArr3 = ENCODE_TABLE;
            bArr2[cArr3[i2]] = (byte) i2;
        }
    }

    public static String encode(String str) {
        // getBytes uses the platform default charset.
        byte[] bytes = str.getBytes();
        int length = bytes.length;
        // i counts the output characters that carry data, and positions at or past it become '='.
        // For 1 byte, i is 2 in a 4-char output, giving two '='. For 2 bytes it is 3, giving one
        // '='. For 3 bytes it is 4, giving none.
        int i = ((length * 4) + 2) / 3;
        char[] cArr = new char[((length + 2) / 3) * 4];
        int i2 = 0;
        int i3 = 0;
        while (i3 < length) {
            int i5 = bytes[i3] & 255;
            int i6 = i3 + 1;
            int i7 = 0;
            if (i6 < bytes.length) {
                i7 = bytes[i6] & 255;
                i6++;
            }
            int i8 = 0;
            if (i6 < bytes.length) {
                i8 = bytes[i6] & 255;
                i6++;
            }
            // Each three-byte group splits into four 6-bit indexes, and missing bytes read as 0.
            // For "Man" (77, 97, 110) the indexes are 19, 22, 5 and 46, giving "TWFu".
            int i9 = i2 + 2;
            int i10 = i5 >>> 2;
            int i11 = ((i5 & 3) << 4) | (i7 >>> 4);
            int i12 = ((i7 & 15) << 2) | (i8 >>> 6);
            int i13 = i8 & 63;
            char[] cArr2 = ENCODE_TABLE;
            cArr[i2] = cArr2[i10];
            cArr[i2 + 1] = cArr2[i11];
            cArr[i9] = i9 < i ? cArr2[i12] : '=';
            if (i2 + 3 < i) {
                cArr[i2 + 3] = cArr2[i13];
            } else {
                cArr[i2 + 3] = '=';
            }
            i2 += 4;
            i3 = i6;
        }
        return new String(cArr);
    }
}
