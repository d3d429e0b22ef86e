/*
 * Okio source with three behaviours chosen by constructor: mode 0 runs another WrappedSource under
 * an AsyncTimeout, mode 1 reads an InputStream into Buffer segments, and mode 2 is the reading end
 * of a pipe over a shared PipeState. The two Object fields change meaning with the mode, and
 * read2, timeout, close and toString all switch on it. Every throwable, checked or not, is
 * rethrown unchanged through sneakyThrow.
 */
package unnamed;

import okio.Buffer;
import okio.AsyncTimeout;
import okio.Timeout;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import okio.Segment;

public final class WrappedSource implements Source {
    /**
     * 0 wraps a source under an AsyncTimeout, 1 reads an InputStream, and any other value reads a
     * pipe.
     */
    public final int mode;
    /**
     * Mode 0: the AsyncTimeout; mode 1: the InputStream; mode 2: the Timeout used while waiting
     * for data.
     */
    public final Object input;
    /**
     * Mode 0: the wrapped source; mode 1: the Timeout checked before each read; mode 2: the
     * PipeState shared with the writing side.
     */
    public final Object sharedState;


    public WrappedSource(InputStream inputStream, Timeout timeout) {
        this.mode = 1;
        Preconditions.checkNotNullParameter(inputStream, "input");
        this.input = inputStream;
        this.sharedState = timeout;
    }

    /**
     * The pipe reader gets its own fresh Timeout, used when waiting on the PipeState condition.
     */
    public WrappedSource(PipeState pipeState) {
        this.mode = 2;
        this.sharedState = pipeState;
        this.input = new Timeout();
    }

    public WrappedSource(AsyncTimeout asyncTimeout, WrappedSource wrappedSource) {
        this.mode = 0;
        this.input = asyncTimeout;
        this.sharedState = wrappedSource;
    }


    @Override
    public final long read2(Buffer sink, long j) {
        try {
            switch (this.mode) {
                case 0: {
                    Preconditions.checkNotNullParameter(sink, "sink");
                    AsyncTimeout asyncTimeout = (AsyncTimeout) this.input;
                    WrappedSource source = (WrappedSource) this.sharedState;
                    // enter starts the watchdog before the delegate read and exit stops it
                    // afterwards. exit returning true means the deadline passed while the read was
                    // running.
                    asyncTimeout.enter();
                    long result;
                    try {
                        try {
                            result = source.read2(sink, j);
                        } catch (Exception e) {
                            if (!(e instanceof IOException)) {
                                throw e;
                            }
                            // An IOException becomes a timeout exception wrapping it when the
                            // deadline passed; otherwise it is rethrown as is.
                            throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException((IOException) e) : e;
                        }
                    } catch (Throwable e) {
                        asyncTimeout.exit();
                        throw e;
                    }
                    // Even a read that succeeded is turned into a timeout exception if the
                    // deadline passed while it ran.
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout.newTimeoutException(null);
                    }
                    return result;
                }
                case 1:
                    Preconditions.checkNotNullParameter(sink, "sink");
                    // The timeout is checked before the blocking read, so an already reached
                    // deadline throws without reading anything.
                    try {
                        ((Timeout) this.sharedState).throwIfReached();
                        Segment tail = sink.writableSegment(1);
                        // Reads no more than requested and no more than the tail's free space. For
                        // example, with tail.limit 8000 and j 1000, it reads at most min(1000,
                        // 192) = 192 bytes.
                        int read = ((InputStream) this.input)
                                .read(tail.data, tail.limit, (int) Math.min(j, 8192 - tail.limit));
                        if (read == -1) {
                            // Give an unused tail segment back to the pool
                            if (tail.pos == tail.limit) {
                                sink.head = tail.pop();
                                SegmentPool.recycle(tail);
                            }
                            return -1L;
                        }
                        // limit and size must both grow by exactly the bytes read, or the buffer's
                        // accounting would go out of step with its segments.
                        tail.limit += read;
                        long size = sink.size;
                        sink.size = ((long) read) + size;
                        return (long) read;
                    } catch (AssertionError e2) {
                        // An AssertionError accepted by SocketErrors.isAndroidGetsocknameError is
                        // rethrown as IOException; any other one propagates.
                        if (SocketErrors.isAndroidGetsocknameError(e2)) {
                            throw new IOException(e2);
                        }
                        throw e2;
                    }
                default: {
                    Preconditions.checkNotNullParameter(sink, "sink");
                    PipeState pipeState = (PipeState) this.sharedState;
                    // The lock is held for the whole read, and awaitSignal releases it while
                    // waiting.
                    ReentrantLock reentrantLock = pipeState.lock;
                    reentrantLock.lock();
                    try {
                        // Reading after this source was closed throws instead of returning data.
                        if (pipeState.sourceClosed) {
                            throw new IllegalStateException("closed");
                        }
                        Condition condition = pipeState.condition;
                        // Wait until data arrives or the sink side is closed
                        while (true) {
                            Buffer buffer = pipeState.buffer;
                            if (buffer.size != 0L) {
                                // Reads up to j bytes from the shared buffer, then wakes all
                                // threads waiting on the condition.
                                long result = buffer.read2(sink, j);
                                condition.signalAll();
                                return result;
                            }
                            // Data is checked before sinkClosed, so bytes left in the buffer are
                            // still drained after the writer closes; only an empty buffer then
                            // yields -1.
                            if (pipeState.sinkClosed) {
                                return -1L;
                            }
                            ((Timeout) this.input).awaitSignal(condition);
                        }
                    } finally {
                        reentrantLock.unlock();
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        // Returns the timeout matching the mode's field layout.
        switch (this.mode) {
            case 0:
                return (AsyncTimeout) this.input;
            case 1:
                return (Timeout) this.sharedState;
            default:
                return (Timeout) this.input;
        }
    }

    @Override
    public final void close() {
        try {
            switch (this.mode) {
                case 0: {
                    AsyncTimeout asyncTimeout = (AsyncTimeout) this.input;
                    WrappedSource source = (WrappedSource) this.sharedState;
                    // Closing the wrapped source gets the same enter/exit timeout handling as
                    // reading from it.
                    asyncTimeout.enter();
                    try {
                        try {
                            source.close();
                        } catch (Exception e) {
                            if (!(e instanceof IOException)) {
                                throw e;
                            }
                            throw asyncTimeout.exit() ? asyncTimeout.newTimeoutException((IOException) e) : e;
                        }
                    } catch (Throwable e) {
                        asyncTimeout.exit();
                        throw e;
                    }
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout.newTimeoutException(null);
                    }
                    return;
                }
                // Closes the underlying InputStream directly; no timeout is checked.
                case 1:
                    ((InputStream) this.input).close();
                    return;
                default: {
                    PipeState pipeState = (PipeState) this.sharedState;
                    ReentrantLock reentrantLock = pipeState.lock;
                    reentrantLock.lock();
                    try {
                        // Marks the reading side closed under the lock and wakes every waiter, so
                        // threads blocked on the condition see the change.
                        pipeState.sourceClosed = true;
                        pipeState.condition.signalAll();
                    } finally {
                        reentrantLock.unlock();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    @Override
    public final String toString() {
        // Modes 0 and 1 name what they wrap; the pipe mode falls back to the default Object text.
        switch (this.mode) {
            case 0:
                return "AsyncTimeout.source(" + ((WrappedSource) this.sharedState) + ")";
            case 1:
                return "source(" + ((InputStream) this.input) + ")";
            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable is thrown unchanged
        // without being declared. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)".
        throw (T) thrown;
    }
}
