/*
 * Passes every InputStream call to the wrapped MarkableInputStream. For read and skip calls it
 * records any IOException in error before rethrowing it, so a caller can later check whether the
 * underlying stream failed. stream must be set before any call, because each method dereferences
 * it. pool is a shared static deque that starts empty, and nothing here adds to it or takes from
 * it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ErrorTrackingInputStream extends InputStream {
    public static final ArrayDeque<ErrorTrackingInputStream> pool;
    public MarkableInputStream stream;
    public IOException error;

    static {
        // forces CharTable to be initialized first
        char[] chars = CharTable.CHARS;
        pool = new ArrayDeque<>(0);
    }

    public final int available() {
        return this.stream.available();
    }

    public final void close() throws IOException {
        MarkableInputStream wrapper = this.stream;
        wrapper.close();
    }

    public final void mark(int readlimit) {
        this.stream.mark(readlimit);
    }

    /**
     * Always reports true. The getClass call only makes a null stream throw NullPointerException.
     */
    public final boolean markSupported() {
        MarkableInputStream wrapper = this.stream;
        wrapper.getClass();
        return true;
    }

    public final int read() throws IOException {
        try {
            return this.stream.read();
        } catch (IOException e) {
            // error keeps only the latest failure, and a later successful read does not clear it.
            this.error = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() {
        MarkableInputStream wrapper = this.stream;
        wrapper.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        try {
            return this.stream.skip(n);
        } catch (IOException e) {
            this.error = e;
            throw e;
        }
    }

    public final int read(byte[] b) throws IOException {
        try {
            return this.stream.read(b);
        } catch (IOException e) {
            this.error = e;
            throw e;
        }
    }

    public final int read(byte[] b, int off, int len) throws IOException {
        try {
            return this.stream.read(b, off, len);
        } catch (IOException e) {
            this.error = e;
            throw e;
        }
    }
}
