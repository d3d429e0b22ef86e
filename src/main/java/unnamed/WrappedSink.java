/*
 * Byte sink whose kind picks one of three behaviours for close, flush, write and timeout. Kind 0
 * wraps another WrappedSink in a TimeoutWatchdog. It enters the watchdog before each delegate call
 * and exits afterwards, turning a passed deadline into a timeout exception, and splits writes into
 * chunks of about 64 KiB. Kind 1 copies buffer segments into an OutputStream and checks a Timeout
 * before each segment. Kind 2, built by the Pipe constructor, fills the pipe's 8192-byte buffer
 * under its lock and waits on its condition when the buffer is full. Checked exceptions leave
 * every method unchecked through rethrow.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class WrappedSink implements ByteSink {
    /**
     * 0 means a timed wrapper, 1 an OutputStream, and 2 or any other value a pipe; set once and
     * read by every method.
     */
    public final int kind;
    /**
     * Kind 0: the TimeoutWatchdog; kind 1: the OutputStream; kind 2: the Timeout made by the pipe
     * constructor.
     */
    public final Object owner;
    /**
     * Kind 0: the inner WrappedSink; kind 1: the Timeout checked before each segment; kind 2: the
     * Pipe.
     */
    public final Object delegate;

    public WrappedSink(int kind, Object owner, Object delegate) {
        this.kind = kind;
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * Pipe sink with its own fresh Timeout, which write uses to wait while the pipe buffer is
     * full.
     */
    public WrappedSink(Pipe pipe) {
        this.kind = 2;
        this.delegate = pipe;
        this.owner = new Timeout();
    }

    @Override
    public void close() {
        try {
            switch (this.kind) {
                case 0: {
                    TimeoutWatchdog watchdog = (TimeoutWatchdog) this.owner;
                    WrappedSink sink = (WrappedSink) this.delegate;
                    // enter arms the deadline before the delegate call. exit reports whether the
                    // deadline passed while the call ran.
                    watchdog.enter();
                    try {
                        try {
                            // Lets the IOException handler below compile.
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.close();
                        } catch (IOException cause) {
                            // An IOException becomes a timeout exception, with the original as its
                            // cause, when exit reports the deadline passed. Any other throwable
                            // exits the watchdog and propagates.
                            throw watchdog.exit() ? watchdog.newTimeoutException(cause) : cause;
                        }
                    } catch (Throwable e) {
                        watchdog.exit();
                        throw e;
                    }
                    // A call that finished normally but after the deadline still fails, with a
                    // timeout exception that has no cause.
                    if (watchdog.exit()) {
                        throw watchdog.newTimeoutException((IOException) null);
                    }

                    return;
                }
                case 1:
                    ((OutputStream) this.owner).close();
                    break;
                default:
                    Pipe pipe = (Pipe) this.delegate;
                    ReentrantLock lock = pipe.lock;
                    lock.lock();
                    try {
                        // Closing an already closed pipe sink returns quietly.
                        if (pipe.sinkClosed) {
                            return;
                        }

                        // If the source closed while unread bytes remain, close fails because
                        // those bytes can never be read.
                        if (pipe.sourceClosed && pipe.buffer.size > 0L) {
                            throw new IOException("source is closed");
                        }

                        pipe.sinkClosed = true;
                        // Wakes every thread waiting on the pipe's condition so it sees the closed
                        // sink.
                        pipe.condition.signalAll();
                        return;
                    } finally {
                        lock.unlock();
                    }
            }
        } catch (Throwable t) {
            // Lets a checked IOException leave a method that declares none.
            throw rethrow(t);
        }
    }

    @Override
    public void flush() {
        try {
            switch (this.kind) {
                case 0: {
                    TimeoutWatchdog watchdog = (TimeoutWatchdog) this.owner;
                    WrappedSink sink = (WrappedSink) this.delegate;
                    watchdog.enter();
                    try {
                        try {
                            // Lets the IOException handler below compile.
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.flush();
                        } catch (IOException cause) {
                            throw watchdog.exit() ? watchdog.newTimeoutException(cause) : cause;
                        }
                    } catch (Throwable e) {
                        watchdog.exit();
                        throw e;
                    }
                    if (watchdog.exit()) {
                        throw watchdog.newTimeoutException((IOException) null);
                    }

                    return;
                }
                case 1:
                    ((OutputStream) this.owner).flush();
                    break;
                default:
                    Pipe pipe = (Pipe) this.delegate;
                    ReentrantLock lock = pipe.lock;
                    lock.lock();
                    try {
                        // Unlike close, flush treats a closed sink as a usage error.
                        if (pipe.sinkClosed) {
                            throw new IllegalStateException("closed");
                        }

                        // Flush moves no data; for the pipe it only checks the state of both ends.
                        if (pipe.sourceClosed && pipe.buffer.size > 0L) {
                            throw new IOException("source is closed");
                        }
                        return;
                    } finally {
                        lock.unlock();
                    }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Timeout timeout() {
        switch (this.kind) {
            case 0:
                return (TimeoutWatchdog) this.owner;
            case 1:
                // For kind 1 the stream sits in owner and the Timeout in delegate, the reverse of
                // the pipe layout.
                return (Timeout) this.delegate;
            default:
                return (Timeout) this.owner;
        }
    }

    public String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.sink(" + (WrappedSink) this.delegate + ')';
            case 1:
                return "sink(" + (OutputStream) this.owner + ')';
            default:
                return super.toString();
        }
    }

    @Override
    public void write(DataBuffer dataBuffer, long byteCount) {
        try {
            switch (this.kind) {
                case 0:
                    // Checks byteCount against the buffer's current size before any byte moves.
                    Utils.checkOffsetAndCount(dataBuffer.size, 0L, byteCount);
                    while (true) {
                        if (byteCount <= 0L) {
                            return;
                        }

                        long toWrite = 0L;
                        BufferSegment s = dataBuffer.head;
                        Preconditions.checkNotNull(s);

                        // Sums whole head segments until they reach 65536 bytes or cover
                        // byteCount. Example: 8192-byte segments and a byteCount of 100000 give a
                        // first chunk of 65536 and then a chunk of 34464.
                        while (toWrite < 65536L) {
                            toWrite += (long) (s.limit - s.pos);
                            if (toWrite >= byteCount) {
                                toWrite = byteCount;
                                break;
                            }

                            s = s.next;
                            Preconditions.checkNotNull(s);
                        }

                        TimeoutWatchdog watchdog = (TimeoutWatchdog) this.owner;
                        WrappedSink sink = (WrappedSink) this.delegate;
                        watchdog.enter();
                        try {
                            try {
                                // Lets the IOException handler below compile.
                                if (false) {
                                    throw (IOException) null;
                                }
                                // Each pass restarts counting at dataBuffer.head, so the delegate
                                // must consume the written bytes from the front of dataBuffer.
                                sink.write(dataBuffer, toWrite);
                            } catch (IOException cause) {
                                throw watchdog.exit() ? watchdog.newTimeoutException(cause) : cause;
                            }
                        } catch (Throwable e) {
                            watchdog.exit();
                            throw e;
                        }
                        if (watchdog.exit()) {
                            throw watchdog.newTimeoutException((IOException) null);
                        }

                        // Only the chunk just written is subtracted; the loop ends once nothing is
                        // left.
                        byteCount -= toWrite;
                    }
                case 1:
                    Utils.checkOffsetAndCount(dataBuffer.size, 0L, byteCount);

                    while (byteCount > 0L) {
                        ((Timeout) this.delegate).throwIfReached();
                        BufferSegment head = dataBuffer.head;
                        Preconditions.checkNotNull(head);

                        // At most one segment moves per pass. Example: a byteCount of 10000 with
                        // an 8192-byte head copies 8192 bytes, then 1808 from the next segment.
                        int toCopy = (int) Math.min(byteCount, (long) (head.limit - head.pos));
                        ((OutputStream) this.owner).write(head.data, head.pos, toCopy);
                        head.pos +=
                                toCopy;
                        byteCount -=
                                (long) toCopy;
                        // Keeps dataBuffer.size in step with the bytes taken from its head.
                        dataBuffer.size -= (long) toCopy;
                        // A fully read segment is unlinked with pop before it is passed to
                        // SegmentPool.recycle.
                        if (head.pos == head.limit) {
                            dataBuffer.head = head.pop();
                            SegmentPool.recycle(head);
                        }
                    }
                    break;
                default: {
                    Pipe pipe = (Pipe) this.delegate;
                    ReentrantLock lock = pipe.lock;
                    lock.lock();
                    try {
                        // Writing after close is a usage error, raised as IllegalStateException
                        // rather than IOException.
                        if (pipe.sinkClosed) {
                            throw new IllegalStateException("closed");
                        }

                        Condition condition = pipe.condition;
                        DataBuffer buffer = pipe.buffer;

                        while (byteCount > 0L) {
                            // Checked on every pass, including after each wait, so a source
                            // closing while the writer is blocked ends the write.
                            if (pipe.sourceClosed) {
                                throw new IOException("source is closed");
                            }

                            // The pipe buffer is capped at 8192 bytes. With 5000 buffered, at most
                            // 3192 bytes move this pass and the rest waits.
                            long bufferSpaceAvailable = 8192L - buffer.size;
                            // When the buffer is full, the write waits on the pipe's condition
                            // through this sink's Timeout, then loops to re-check the source and
                            // the free space.
                            if (bufferSpaceAvailable == 0L) {
                                ((Timeout) this.owner).waitUntilNotified(condition);
                            } else {
                                long toWrite = Math.min(bufferSpaceAvailable, byteCount);
                                buffer.write(dataBuffer, toWrite);
                                byteCount -= toWrite;
                                // Wakes waiting threads after each chunk so the reading side can
                                // start draining.
                                condition.signalAll();
                            }
                        }
                    } finally {
                        lock.unlock();
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
