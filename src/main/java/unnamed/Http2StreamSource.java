/*
 * Reads the data of one HTTP/2 stream. read2 holds the stream's monitor while it checks for
 * buffered bytes, end of data, an error or closure, and it waits on that monitor when none apply.
 * Returned bytes are counted toward a window update. close marks the source closed, discards any
 * buffered bytes, wakes waiters and asks the stream to cancel if needed. The monitor guards all of
 * this state, and waiting relies on other code calling notifyAll on the stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class Http2StreamSource implements ReadableSource {
    public final long streamId;
    public final Buffer2 receiveBuffer;
    public final Buffer2 readBuffer;
    /**
     * Once this is true and readBuffer is empty, reads return -1.
     */
    public boolean sourceFinished;

    public final StreamWriter stream;

    public boolean closed;

    public Http2StreamSource(StreamWriter stream, long maxByteCount) {
        this.stream = stream;
        this.receiveBuffer = new Buffer2();
        this.readBuffer = new Buffer2();
        this.streamId = maxByteCount;
    }

    @Override
    public long read2(final Buffer2 sink, final long byteCount) {
        try {
            while (true) {
                long read;
                IOException errorExceptionToThrow;
                synchronized (this.stream) {
                    // The read timeout brackets each pass, including the wait, and the finally
                    // block always exits it.
                    this.stream.readTimeout.enter();
                    try {
                        // An error is recorded but not thrown yet: buffered data is still returned
                        // first, and the error is thrown only when readBuffer is empty.
                        if (this.stream.errorCode != null) {
                            errorExceptionToThrow = this.stream.errorException;
                            if (errorExceptionToThrow == null) {
                                errorExceptionToThrow = new StreamResetError(this.stream.errorCode);
                            }
                        }
                        else {
                            errorExceptionToThrow = null;
                        }
                        if (this.closed) {
                            throw new IOException("stream closed");
                        }
                        if (this.readBuffer.size > 0L) {
                            // At most 8192 bytes per call. For example, a request for 20000 bytes
                            // with 5000 buffered gets 5000, and with 10000 buffered gets 8192.
                            read = this.readBuffer.read(sink, Math.min(byteCount, Math.min(8192L, this.readBuffer.size)));
                            final StreamWriter stream = this.stream;
                            stream.unacknowledgedBytes += read;
                            // A window update is sent once unacknowledged bytes reach half the
                            // connection's initial window size, and the counter then resets. This
                            // step is skipped while the stream has an error.
                            if (errorExceptionToThrow == null && this.stream.unacknowledgedBytes >= this.stream.connection.settings.getInitialWindowSize() / 2) {
                                this.stream.connection.scheduleWindowUpdate(this.stream.id, this.stream.unacknowledgedBytes);
                                this.stream.unacknowledgedBytes = 0L;
                            }
                        }
                        else if (this.sourceFinished || errorExceptionToThrow != null) {
                            read = -1L;
                        }
                        else {
                            try {
                                // wait releases the monitor, and the loop then rechecks every
                                // condition, which also covers spurious wakeups.
                                this.stream.wait();
                            }
                            catch (InterruptedException e) {
                                // The interrupt flag is restored before the interruption is
                                // reported as an InterruptedIOException.
                                Thread.currentThread().interrupt();
                                throw new InterruptedIOException();
                            }
                            continue;
                        }
                    }
                    finally {
                        this.stream.readTimeout.exit();
                    }
                }
                if (read != -1L) {
                    // The connection is told about the bytes after the monitor has been released.
                    this.stream.connection.onBytesRead(read);
                    return read;
                }
                if (errorExceptionToThrow != null) {
                    throw errorExceptionToThrow;
                }
                return -1L;
            }
        } catch (Throwable thrown) {
            // Checked IOExceptions are rethrown unchanged, even though read2 declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public IoTimeout timeout() {
        return this.stream.readTimeout;
    }

    @Override
    public void close() {
        long bytesDiscarded = -1L;
        synchronized (this.stream) {
            this.closed = true;
            bytesDiscarded = this.readBuffer.size;
            this.readBuffer.skip(this.readBuffer.size);
            this.stream.notifyAll();
        }
        // Discarded bytes are still reported, so the connection counts them as consumed.
        if (bytesDiscarded > 0L) {
            this.stream.connection.onBytesRead(bytesDiscarded);
        }
        this.stream.cancelIfNecessary();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
