/*
 * Builds the Base64 alphabet and a 128-entry reverse table once, in the static initializer, before
 * any call can run. The encode method reads three input bytes at a time and writes four alphabet
 * characters, padding the last group.
 */
package unnamed;

public  abstract class Base64Utils {
    public static final char[] ALPHABET;
    public static final byte[] DECODE_TABLE;

    public Base64Utils() {

    }

    // Standard Base64 with '=' padding over the string's bytes in the platform default charset.
    public static String encode(String input) {
        byte[] inputBytes = input.getBytes();
        int length = inputBytes.length;
        // len is the number of real characters, ceil(4n/3), while the output array rounds n up to
        // a multiple of three. Example: n=1 gives len 2 and 4 chars, so "A" becomes "QQ=="; n=2
        // gives len 3 and one '='; n=0 gives an empty string.
        int len = (length * 4 + 2) / 3;
        char[] output = new char[(length + 2) / 3 * 4];
        int outIndex = 0;
        int inIndex = 0;

        while (inIndex < length) {
            int byte0 = inputBytes[inIndex++] & 255;
            // A byte past the end counts as zero; the len check below turns the characters it
            // alone would fill into '='.
            int byte1 = 0;
            if (inIndex < length) {
                byte1 = inputBytes[inIndex++] & 255;
            }

            int byte2 = 0;
            if (inIndex < length) {
                byte2 = inputBytes[inIndex++] & 255;
            }

            // The 24 bits of the three bytes are split into four 6-bit indices, each in the range
            // 0 to 63.
            int index0 = byte0 >>> 2;
            int index1 = (byte0 & 3) << 4 | byte1 >>> 4;
            int index2 = (byte1 & 15) << 2 | byte2 >>> 6;
            int index3 = byte2 & 63;

            output[outIndex++] = ALPHABET[index0];
            output[outIndex++] = ALPHABET[index1];
            output[outIndex] = outIndex < len ? ALPHABET[index2] : '=';
            outIndex++;
            output[outIndex] = outIndex < len ? ALPHABET[index3] : '=';
            outIndex++;
        }

        return new String(output);
    }

    static {
        char[] alphabet = new char[64];
        char i;
        int j;
        for(i = 'A'; i <= 'Z'; ++i) {
            j = i - 65;
            alphabet[j] = i;
        }

        for(i = 'a'; i <= 'z'; ++i) {
            j = i - 97 + 26;
            alphabet[j] = i;
        }

        for(i = '0'; i <= '9'; ++i) {
            j = i - 48 + 52;
            alphabet[j] = i;
        }

        alphabet[alphabet.length - 2] = '+';
        alphabet[alphabet.length - 1] = '/';
        ALPHABET = alphabet;
        // The reverse table maps an ASCII code to its 6-bit value and holds -1 for every character
        // outside the alphabet, '=' included.
        byte[] decodeTable = new byte[128];

        for(j = 0; j < decodeTable.length; ++j) {
            decodeTable[j] = (byte)-1;
        }

        for(j = 0; j < ALPHABET.length; ++j) {
            decodeTable[ALPHABET[j]] = (byte)j;
        }

        DECODE_TABLE = decodeTable;
    }
}
