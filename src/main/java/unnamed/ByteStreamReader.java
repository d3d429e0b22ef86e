/*
 * Declares a reader over a byte stream that can also write, including at a given offset, and
 * reports its position; extending Closeable adds close(), so implementations work with
 * try-with-resources.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface ByteStreamReader extends Closeable {
    int peek() throws IOException;

    int read() throws IOException;

    int read(byte[] buffer) throws IOException;

    byte[] readBytes(int numBytes) throws IOException;

    void write(byte[] data) throws IOException;

    void skip(int numBytes) throws IOException;

    boolean hasMore() throws IOException;

    long getPosition() throws IOException;

    void writeAt(int offset, byte[] data) throws IOException;
}
