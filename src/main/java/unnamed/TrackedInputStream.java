/*
 * Passes reads straight to the wrapped stream, only storing the given list in entries;
 * DEFAULT_VALUE is set to 0 statically.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.List;

public final class TrackedInputStream extends FilterInputStream {
    public static final int DEFAULT_VALUE;
    public final List entries;

    static {
        DEFAULT_VALUE = 0;
    }

    public TrackedInputStream(InputStream inputStream, List list) {
        super(inputStream);
        this.entries = list;
    }
}
