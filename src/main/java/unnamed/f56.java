package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads lines from a file stream through an 8192-byte buffer. The unread bytes are the window [d,
 * e). A null buffer means the reader is closed.
 */
public final class f56 implements Closeable {
    public int d;
    public int e;
    public final FileInputStream a;
    public final Charset b;
    public byte[] c;

    public f56(FileInputStream stream, Charset charset) {
        if (charset == null) {
            throw null;
        }
        // Only the charset mn6.a is accepted. Any other charset throws, and a null charset throws
        // before this check.
        if (!charset.equals(mn6.a)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.a = stream;
        this.b = charset;
        c = new byte[8192];
    }

    @Override
    public final void close() throws IOException {
        // Clearing the buffer under the stream lock makes a second close a no-op, and any later
        // read then fails as closed.
        synchronized (a) {
            if (c != null) {
                c = null;
                a.close();
            }
        }
    }

    /**
     * Returns the next line without its '\n'. If the stream ends before a '\n' arrives, this
     * throws EOFException and the partial line is not returned.
     */
    public final String d() throws IOException {
        synchronized (this.a) {
            byte[] buffer = this.c;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // The buffer is refilled only when the window is empty, so bytes left over from the
            // previous line are read first.
            if (this.d >= this.e) {
                int read = this.a.read(buffer, 0, buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.d = 0;
                this.e = read;
            }
            // Fast path: the whole line is already in the buffer.
            for (int pos = this.d; pos != this.e; pos++) {
                byte[] data = this.c;
                if (data[pos] == 10) {
                    int start = this.d;
                    int lineEnd;
                    if (pos != start) {
                        lineEnd = pos - 1;
                        // Drop a '\r' that precedes the '\n'.
                        if (data[lineEnd] != 13) {
                            lineEnd = pos;
                        }
                    } else {
                        lineEnd = pos;
                    }
                    String line = new String(data, start, lineEnd - start, b.name());
                    pos++;
                    this.d = pos;
                    return line;
                }
            }
            // Slow path: collect chunks until a '\n' shows up.
            e56 out = new e56(this, this.e - this.d + 80);
            while (true) {
                byte[] data = this.c;
                int start = this.d;
                out.write(data, start, this.e - start);
                // The window is marked empty before the read. If the read throws, the bytes
                // already copied out are not counted again on the next call.
                this.e = -1;
                InputStream in = this.a;
                byte[] readBuffer = this.c;
                int read = in.read(readBuffer, 0, readBuffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.d = 0;
                this.e = read;
                for (int i = 0; i != this.e; i++) {
                    byte[] chunk = this.c;
                    if (chunk[i] == 10) {
                        int from = this.d;
                        if (i != from) {
                            out.write(chunk, from, i - from);
                        }
                        i++;
                        this.d = i;
                        return out.toString();
                    }
                }
            }
        }
    }
}
