/*
 * Keys feed their identity into a MessageDigest and define matching equality and hashing.
 */
package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key2 {
    Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    void updateDigest(MessageDigest paramMessageDigest);

    boolean equals(Object paramObject);

    int hashCode();
}
