package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closing streams and sockets without letting a close failure hide the real one.
 */
public final class IoUtils {

    private IoUtils() {
    }

    /** Closes {@code closeable}, ignoring a null and any failure. */
    public static void closeQuietly(AutoCloseable closeable) {
        EncodingUtils.closeQuietly(closeable);
    }

    /**
     * Closes {@code closeable}; a failure in closing is added to {@code caught} as suppressed when
     * there is one, else returned. Returns the exception the caller should throw, or null.
     */
    public static IOException closeAndKeepException(Closeable closeable, IOException caught) {
        if (closeable == null) {
            return caught;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            if (caught == null) {
                return e;
            }
            caught.addSuppressed(e);
        }
        return caught;
    }
}
