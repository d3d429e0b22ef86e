/*
 * The constructor builds the allowed interval from the two bounds and requires a charset; validate
 * returns ValidationSuccess.valid or a RequestBridge wrapping a StringLengthError.
 */
package unnamed;

import java.nio.charset.Charset;

/**
 * Checks if a string's length (or the number of bytes required to represent the string according to some encoding) is in the expected range.
 *
 */
public final class StringLengthRule extends ValidationRule {
    public final IntInterval limits;
    public final Charset charset;

    public StringLengthRule(int i, int i2, Charset charset) {
        super(false);
        IntInterval range;
        Preconditions.requireNotNull(charset, "charset");
        range = new IntInterval(i, i2, 1);
        this.limits = range;
        this.charset = charset;
    }

    @Override
    public final ValidationResult validate(Object obj) {
        String str = (String) obj;
        int byteCount;
        // A null string counts as length 0, so it passes only when the interval's first bound is 0
        // or less.
        int length = str != null ? str.length() : 0;
        IntInterval range = this.limits;
        // Rejects early on the character count before any encoding; with bounds 1 to 5, "abcdef"
        // has 6 characters and fails here.
        if (length > range.last) {
            return new RequestBridge(new StringLengthError(str, range));
        }
        Charset charset2 = this.charset;
        Charset charset3 = Charsets2.firstCharset;
        // For the two charsets in Charsets2, the character count is used as the byte count without
        // encoding the string.
        if (Preconditions.areEqual(charset2, charset3) ? true : Preconditions.areEqual(charset2, Charsets2.secondCharset)) {
            if (str != null) {
                byteCount = str.length();
            } else {
                byteCount = 0;
            }
        } else if (str != null) {
            byte[] bytes = str.getBytes(this.charset);
            Preconditions.checkValue(bytes, "this as java.lang.String).getBytes(charset)");
            byteCount = bytes.length;
        } else {
            byteCount = 0;
        }
        // Both bounds are inclusive: with bounds 1 to 5, byte counts 1 and 5 pass, while 0 and 6
        // fail.
        if (byteCount <= range.last && range.first <= byteCount) {
            return ValidationSuccess.valid;
        }
        return new RequestBridge(new StringLengthError(str, range));
    }
}
