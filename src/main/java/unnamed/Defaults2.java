/*
 * Holds a zero DEFAULT_FLAGS constant, and its static initializer also reads
 * StandardCharsets2.DEFAULT_CHARSET.
 */
package unnamed;

import java.nio.charset.Charset;

public abstract class Defaults2 {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Reading the charset makes sure its holder class is initialized.
        Charset charset = StandardCharsets2.DEFAULT_CHARSET;
        Charset charset2 = StandardCharsets2.DEFAULT_CHARSET;
    }
}
