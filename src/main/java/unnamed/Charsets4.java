/*
 * Exposes the UTF-8 charset, resolved once when the class loads, under two fields that hold the
 * same instance.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;

public abstract class Charsets4 {
    public static final Charset utf8;
    public static final Charset defaultCharset;

    static {
        String separator = File.separator;
        Charset charset = Charset.forName("UTF-8");
        utf8 = charset;
        defaultCharset = utf8;
    }
}
