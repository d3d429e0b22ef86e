/*
 * Forwards every InputStream call to a delegate, which must be assigned before use. Any
 * IOException thrown by read or skip is recorded in lastError before being rethrown, so the
 * failure can be inspected after the caller catches it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class WrappedInputStream extends InputStream {
    /**
     * Static deque shared by all instances, created empty with initial capacity 0.
     */
    public static final ArrayDeque pool;
    public InputSource2 delegate;
    /**
     * Set by a failing read or skip and never cleared here, so it keeps the latest such error
     * until overwritten.
     */
    public IOException lastError;

    static {
        // Reads Constants so that class is initialized first.
        char[] chars = Constants.chars;
        pool = new ArrayDeque(0);
    }

    @Override // java.io.InputStream
    public final int available() {
        return this.delegate.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.delegate.close();
    }

    @Override // java.io.InputStream
    public final void mark(int i) {
        this.delegate.mark(i);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        // getClass only throws NullPointerException when no delegate is set; mark support is
        // reported as true without asking the delegate.
        this.delegate.getClass();
        return true;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        try {
            return this.delegate.read();
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    /**
     * Only reset is synchronized, and errors from close are not recorded.
     */
    @Override // java.io.InputStream
    public final synchronized void reset() {
        this.delegate.reset();
    }

    @Override // java.io.InputStream
    public final long skip(long j) throws IOException {
        try {
            return this.delegate.skip(j);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr) throws IOException {
        try {
            return this.delegate.read(bArr);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        try {
            return this.delegate.read(bArr, i, i2);
        } catch (IOException e) {
            this.lastError = e;
            throw e;
        }
    }
}
