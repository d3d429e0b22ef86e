/*
 * Holds a volatile closed flag, a lock object, an insertion-ordered map of tagged closeables and
 * an insertion-ordered set of untagged closeables. Only the static close helper has behaviour
 * here.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceHolder {
    public volatile boolean isClosed;
    public final Object lock = new Object();
    public final LinkedHashMap taggedCloseables = new LinkedHashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();

    /**
     * A null argument is ignored. Any checked Exception from closing is rethrown wrapped in a
     * RuntimeException, so failures reach the caller.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                Closeables.close(closeable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
