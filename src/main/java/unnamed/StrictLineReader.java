/*
 * Reads newline-terminated lines from a file stream, with every access locked on that stream.
 * readLine refills the buffer when the window is empty, then scans the window for a newline; in
 * this fast path, a '\r' just before the '\n' is dropped. If the window holds no newline, it
 * copies the window into an e56 sink and keeps refilling and appending until one appears. Once
 * close sets buf to null, later reads throw.
 */
package unnamed;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads lines from a file stream through an 8192-byte buffer. The unread bytes are the window [pos,
 * end). A null buffer means the reader is closed.
 */
public final class StrictLineReader implements Closeable {
    public int pos;
    public int end;
    public final FileInputStream in;
    public final Charset charset;
    public byte[] buf;

    public StrictLineReader(FileInputStream stream, Charset charset) {
        // throw null raises a NullPointerException, so a null charset fails before the stream is
        // stored.
        if (charset == null) {
            throw null;
        }
        // Only a charset equal to mn6.a is accepted; its name is later used to decode each line.
        if (!charset.equals(mn6.a)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = stream;
        this.charset = charset;
        buf = new byte[8192];
    }

    @Override
    public final void close() throws IOException {
        // Holds the same lock as readLine, so a close cannot interleave with a read; a second
        // close finds buf null and does nothing.
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized (this.in) {
            byte[] buffer = this.buf;
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.pos >= this.end) {
                int read = this.in.read(buffer, 0, buffer.length);
                if (read == -1) {
                    // Reaching the end of the stream before any byte of a line raises EOFException
                    // instead of returning null.
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            // Fast path: the whole line is already in the buffer.
            for (int pos = this.pos; pos != this.end; pos++) {
                byte[] data = this.buf;
                if (data[pos] == 10) {
                    int start = this.pos;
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
                    // Example: buffered bytes a, b, \r, \n from pos 0 put the newline at 3 and
                    // lineEnd at 2, which gives "ab" and leaves pos at 4.
                    String line = new String(data, start, lineEnd - start, charset.name());
                    pos++;
                    this.pos = pos;
                    return line;
                }
            }
            // Slow path: collect chunks until a '\n' shows up.
            e56 out = new e56(this, this.end - this.pos + 80);
            while (true) {
                byte[] data = this.buf;
                int start = this.pos;
                out.write(data, start, this.end - start);
                // With end at -1, pos is never below it, so if the read below throws, the next
                // call refills the buffer instead of rereading bytes already copied.
                this.end = -1;
                InputStream in = this.in;
                byte[] readBuffer = this.buf;
                int read = in.read(readBuffer, 0, readBuffer.length);
                if (read == -1) {
                    // A stream that ends mid-line drops the bytes collected so far and throws.
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
                for (int i = 0; i != this.end; i++) {
                    byte[] chunk = this.buf;
                    if (chunk[i] == 10) {
                        int from = this.pos;
                        // The newline itself is never copied; pos moves past it so the next call
                        // starts on the following line.
                        if (i != from) {
                            out.write(chunk, from, i - from);
                        }
                        i++;
                        this.pos = i;
                        return out.toString();
                    }
                }
            }
        }
    }
}
