/*
 * Shared UTF-8 and ISO-8859-1 charset constants, taken from Kotlin's Charsets object.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public abstract class Charsets3 {
    public static final Charset UTF8 = Charsets.UTF_8;
    public static final Charset LATIN1 = Charsets.ISO_8859_1;
}
