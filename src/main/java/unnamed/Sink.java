package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

/**
 * Receives bytes taken from a Buffer2: a file, socket or another sink wrapped with a timeout.
 */
public interface Sink extends Closeable, Flushable {
    /** Moves byteCount bytes from the head of source to this sink. */
    void write(Buffer2 source, long byteCount) throws IOException;
}
