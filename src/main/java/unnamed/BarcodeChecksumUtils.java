/*
 * Holds the guard and digit bar-width patterns for a barcode reader, and computes or checks the
 * mod-10 check digit that ends a digit string. The static block builds a 20-entry table: entries
 * 0–9 are the digit patterns and 10–19 are the same widths in reverse order. hasValidChecksum
 * splits off the last character and compares it with computeChecksum applied to the rest.
 */
package unnamed;

public abstract class BarcodeChecksumUtils extends BarcodeReaderBase {
    public static final int[] START_GUARD_PATTERN = {1, 1, 1};
    public static final int[] CENTER_GUARD_PATTERN = {1, 1, 1, 1, 1};
    public static final int[] END_GUARD_PATTERN = {1, 1, 1, 1, 1, 1};

    public static final int[][] DIGIT_PATTERNS = {new int[]{3, 2, 1, 1}, new int[]{2, 2, 2, 1}, new int[]{2, 1, 2, 2}, new int[]{1, 4, 1, 1}, new int[]{1, 1, 3, 2}, new int[]{1, 2, 3, 1}, new int[]{1, 1, 1, 4}, new int[]{1, 3, 1, 2}, new int[]{1, 2, 1, 3}, new int[]{3, 1, 1, 2}};

    /* The digit patterns followed by their mirrored forms. */
    public static final int[][] DIGIT_AND_REVERSED_PATTERNS;

    static {
        int[][] patterns = new int[20][];
        DIGIT_AND_REVERSED_PATTERNS = patterns;
        // Only the array references are copied, so entries 0–9 share their arrays with
        // DIGIT_PATTERNS.
        System.arraycopy(DIGIT_PATTERNS, 0, patterns, 0, 10);
        for (int i = 10; i < 20; i++) {
            int[] pattern = DIGIT_PATTERNS[i - 10];
            int[] reversed = new int[pattern.length];
            for (int i2 = 0; i2 < pattern.length; i2++) {
                // Mirrors the widths, so {3, 2, 1, 1} becomes {1, 1, 2, 3}.
                reversed[i2] = pattern[(pattern.length - i2) - 1];
            }
            DIGIT_AND_REVERSED_PATTERNS[i] = reversed;
        }
    }

    public static boolean hasValidChecksum(String str) throws FormatException {
        int length = str.length();
        // An empty string returns false without computing anything. A non-digit last character
        // gives -1, which never equals a result in 0–9.
        return length != 0 && computeChecksum(str.subSequence(0, length - 1)) == Character.digit(str.charAt(length - 1), 10);
    }

    public static int computeChecksum(CharSequence charSequence) throws FormatException {
        int length = charSequence.length();
        int i = 0;
        // Starting from the rightmost digit, every second digit gets weight 3. Any character
        // outside '0'–'9' throws FormatException.
        for (int i2 = length - 1; i2 >= 0; i2 -= 2) {
            int charAt = charSequence.charAt(i2) - '0';
            if (charAt < 0 || charAt > 9) {
                throw FormatException.getFormatInstance();
            }
            i += charAt;
        }
        int i3 = i * 3;
        for (int i4 = length - 2; i4 >= 0; i4 -= 2) {
            int charAt2 = charSequence.charAt(i4) - '0';
            if (charAt2 < 0 || charAt2 > 9) {
                throw FormatException.getFormatInstance();
            }
            i3 += charAt2;
        }
        // For "123", the digits 3 and 1 sum to 4, times 3 is 12, plus 2 is 14, and (1000 - 14) %
        // 10 = 6. The result stays non-negative while the weighted sum is at most 1000.
        return (1000 - i3) % 10;
    }
}
