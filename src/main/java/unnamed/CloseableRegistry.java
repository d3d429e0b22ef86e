/*
 * Holds closeables, keyed ones in an insertion-ordered map and unkeyed ones in a set, with a
 * volatile closed flag and a lock object. closeQuietly skips null and rethrows any exception
 * wrapped in a RuntimeException.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {
    public volatile boolean closed = false;
    public final ValidationSuccess lock = new ValidationSuccess(14);
    public final LinkedHashMap keyedCloseables = new LinkedHashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();

    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                EncodingUtils.closeQuietly(autoCloseable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
