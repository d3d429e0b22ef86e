/*
 * Closeable byte-source contract offering single and bulk reads, skipping, look-ahead peeks, a
 * position and an end check. Every operation may throw IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface PeekableInput extends Closeable {
    void skipFully(int count) throws IOException;

    void readFully(byte[] buffer) throws IOException;

    byte[] readBytes(int count) throws IOException;

    boolean isEnded() throws IOException;

    long getPosition() throws IOException;

    void peekFullyInto(int count, byte[] buffer) throws IOException;

    int peek() throws IOException;

    int read() throws IOException;

    int read(byte[] buffer) throws IOException;
}
