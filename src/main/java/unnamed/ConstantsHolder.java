/*
 * Holds DEFAULT_VALUE, set to 0 in the static initializer, which also reads Kotlin's UTF-8
 * charset.
 */
package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

public abstract class ConstantsHolder {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Charset charset = Charsets.UTF_8;
        Charset sameCharset = Charsets.UTF_8;
    }
}
