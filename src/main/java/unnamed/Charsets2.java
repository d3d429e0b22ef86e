package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charsets the code names by field. firstCharset and secondCharset are the two one-byte charsets
 * (US-ASCII and ISO-8859-1) in which a string's byte count equals its char count, so
 * StringLengthRule measures strings in them without encoding; UTF_8 is the usual text encoding.
 */
public final class Charsets2 {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
    public static final Charset firstCharset = StandardCharsets.US_ASCII;
    public static final Charset secondCharset = StandardCharsets.ISO_8859_1;

    private Charsets2() {
    }
}
