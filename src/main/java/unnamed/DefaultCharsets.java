/*
 * Shared charset constants: UTF-8 as the primary charset and ISO-8859-1 as the fallback.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public abstract class DefaultCharsets {
    public static final Charset PRIMARY_CHARSET = Charsets.UTF_8;
    public static final Charset FALLBACK_CHARSET = Charsets.ISO_8859_1;
}
