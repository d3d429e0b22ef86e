/*
 * Implements Sink over one of three backends. The constructor arguments decide which backend is
 * used, and every method switches on kind to cast target and delegate to the types that backend
 * needs. A mismatched pairing therefore fails with ClassCastException on first use. The SyncBuffer
 * constructor always pairs the buffer with a fresh Timeout. The wrapping and stream modes check
 * byteCount against the source size with 0 as offset. They then take exactly byteCount bytes out
 * of the source buffer. The SyncBuffer mode moves bytes under the buffer's lock and uses notEmpty
 * to coordinate with the other side.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.locks.ReentrantLock;

// kind 0 wraps a sink with an AsyncTimeout, kind 1 writes to an OutputStream,
// any other kind writes into a SyncBuffer.
public final class TimeoutSink implements Sink {
    public final int kind;
    public final Object target;
    public final Object delegate;

    /**
     * For kind 0, target must be an AsyncTimeout and delegate another TimeoutSink. For kind 1,
     * target must be an OutputStream and delegate a Timeout.
     */
    public TimeoutSink(int kind, Object target, Object delegate) {
        this.kind = kind;
        this.target = target;
        this.delegate = delegate;
    }

    public TimeoutSink(SyncBuffer buffer) {
        this.kind = 2;
        this.delegate = buffer;
        this.target = new Timeout();
    }

    @Override
    public void write(Buffer2 source, long byteCount) throws IOException {
        switch (this.kind) {
            case 0: {
                Logger2.checkOffsetAndCount(source.size, 0L, byteCount);

                long remaining = byteCount;
                while (remaining > 0L) {
                    // Collect whole segments up to 64 KiB for one timed write.
                    long toWrite = 0L;
                    BufferSegment head = source.head;
                    // Sums segment lengths from the head until at least 64 KiB is gathered or the
                    // remaining count is reached. For example, with 8192-byte segments and 100000
                    // bytes left, eight segments give 65536 for this pass, leaving 34464 for the
                    // next.
                    while (toWrite < 65536L) {
                        BufferSegment segment = head;
                        toWrite += (long) (segment.limit - segment.pos);
                        if (toWrite >= remaining) {
                            toWrite = remaining;
                            break;
                        }
                        head = segment.next;
                    }
                    AsyncTimeout timeout = (AsyncTimeout) this.target;
                    // write, flush and close share one bracket: j is called before delegating and
                    // k on every exit. If k returns true, the exception built by m is thrown,
                    // wrapping the delegate's IOException when there was one. When no timeout is
                    // reported, the delegate's own exception is rethrown unchanged.
                    timeout.j();
                    try {
                        try {
                            ((TimeoutSink) this.delegate).write(source, toWrite);
                        } catch (IOException e) {
                            throw timeout.k() ? timeout.m(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.k();
                        throw e;
                    }
                    if (timeout.k()) {
                        throw timeout.m(null);
                    }
                    remaining -= toWrite;
                }
                break;
            }
            case 1: {
                Logger2.checkOffsetAndCount(source.size, 0L, byteCount);
                long remaining = byteCount;
                while (remaining > 0L) {
                    ((Timeout) this.delegate).g();
                    BufferSegment segment = source.head;
                    // Copies at most one segment per pass, and never more than remains to be
                    // written.
                    int toRead = (int) Math.min(remaining, segment.limit - segment.pos);
                    OutputStream out = (OutputStream) this.target;
                    out.write(segment.data, segment.pos, toRead);
                    // Advancing pos and shrinking size keep the source buffer in step with the
                    // bytes already written to the stream.
                    segment.pos += toRead;
                    remaining -= (long) toRead;
                    source.size -= (long) toRead;

                    // A fully consumed segment is unlinked from the head and handed to
                    // SegmentPool.recycle.
                    if (segment.pos == segment.limit) {
                        source.head = segment.pop();
                        SegmentPool.recycle(segment);
                    }
                }
                break;
            }
            default: {
                SyncBuffer buffer = (SyncBuffer) this.delegate;
                ReentrantLock lock = buffer.lock;
                lock.lock();
                try {
                    // Writing after this side was closed throws IllegalStateException, while a
                    // finished reader side throws IOException inside the loop.
                    if (buffer.closed) {
                        throw new IllegalStateException("closed");
                    }
                    long remaining = byteCount;

                    while (remaining > 0L) {
                        if (buffer.finished) {
                            throw new IOException("source is closed");
                        }
                        // The buffer holds at most 8192 bytes. With 5000 queued and 10000 to
                        // write, 3192 are moved now. When the buffer is full, the target Timeout's
                        // a is called with notEmpty and the loop checks again.
                        long available = 8192L - buffer.items.size;
                        if (available == 0L) {
                            ((Timeout) this.target).a(buffer.notEmpty);
                            continue;
                        }
                        long toWrite = Math.min(available, remaining);
                        buffer.items.write(source, toWrite);
                        remaining -= toWrite;
                        ((SyncBuffer) this.delegate).notEmpty.signalAll();
                    }
                    return;
                } finally {
                    // The lock is released in finally, including when a state check or the wait
                    // throws.
                    lock.unlock();

                }
            }
        }
    }

    @Override
    public Timeout timeout() {
        switch (this.kind) {
            case 0:
                return (AsyncTimeout) this.target;
            case 1:
                return (Timeout) this.delegate;
            default:
                return (Timeout) this.target;
        }
    }

    @Override
    public void close() throws IOException {
        switch (this.kind) {
            case 0:
                AsyncTimeout timeout = (AsyncTimeout) this.target;
                timeout.j();
                try {
                    try {
                        ((TimeoutSink) this.delegate).close();
                    } catch (IOException e) {
                        throw timeout.k() ? timeout.m(e) : e;
                    }
                } catch (Throwable e) {
                    timeout.k();
                    throw e;
                }
                if (timeout.k()) {
                    throw timeout.m(null);
                }
                break;
            case 1:
                OutputStream out = (OutputStream) this.target;
                out.close();
                break;
            default:
                SyncBuffer buffer = (SyncBuffer) this.delegate;
                ReentrantLock lock = buffer.lock;
                lock.lock();
                try {
                    // Closing twice is a no-op. Closing throws IOException if the reader has
                    // finished while bytes are still queued. Otherwise it marks the buffer closed
                    // and wakes threads waiting on notEmpty.
                    if (buffer.closed) {
                        return;
                    }
                    if (buffer.finished) {
                        if (buffer.items.size > 0L) {
                            throw new IOException("source is closed");
                        }
                    }
                    buffer.closed = true;
                    ((SyncBuffer) this.delegate).notEmpty.signalAll();
                } finally {
                    lock.unlock();
                }
                break;
        }
    }

    @Override
    public void flush() throws IOException {
        switch (this.kind) {
            case 0:
                AsyncTimeout timeout = (AsyncTimeout) this.target;
                timeout.j();
                try {
                    try {
                        ((TimeoutSink) this.delegate).flush();
                    } catch (IOException e) {
                        throw timeout.k() ? timeout.m(e) : e;
                    }
                } catch (Throwable e) {
                    timeout.k();
                    throw e;
                }
                if (timeout.k()) {
                    throw timeout.m(null);
                }
                break;
            case 1:
                OutputStream out = (OutputStream) this.target;
                out.flush();
                break;
            default:
                SyncBuffer buffer = (SyncBuffer) this.delegate;
                ReentrantLock lock = buffer.lock;
                lock.lock();
                try {
                    // Flush moves no data in this mode; it only throws on a closed sink or on a
                    // finished reader with unread bytes, and otherwise returns.
                    if (buffer.closed) {
                        throw new IllegalStateException("closed");
                    }
                    if (buffer.finished) {
                        if (buffer.items.size > 0L) {
                            throw new IOException("source is closed");
                        }
                    }
                } finally {
                    lock.unlock();
                }
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.sink(" + ((TimeoutSink) this.delegate) + ")";
            case 1:
                return "sink(" + (OutputStream) this.target + ")";
            default:
                return super.toString();
        }
    }
}
