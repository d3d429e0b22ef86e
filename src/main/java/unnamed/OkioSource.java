/*
 * A byte source in three forms, picked by kind. Kind 0 wraps another OkioSource so each read and
 * close runs inside an AsyncTimeout. Kind 1 reads from an InputStream into the sink's segments.
 * Kind 2 drains a SyncBuffer that it shares with a writer, working under the buffer's lock. The
 * two Object fields hold different types per kind, so each method casts them by kind. Checked
 * exceptions escape through sneakyThrow without being declared.
 */
package unnamed;

import okio.AsyncTimeout;
import okio.Timeout;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class OkioSource implements Source {
   /**
    * Kind 0 holds the AsyncTimeout here, kind 1 the InputStream, and kind 2 its own Timeout used
    * for waiting.
    */
   public final Object source;
   /**
    * Kind 0 holds the wrapped OkioSource here, kind 1 the Timeout, and kind 2 the SyncBuffer.
    */
   public final Object timeout;
   public final int kind;

   @Override
   public final Timeout a() {
      switch (kind) {
         case 1:
            return (Timeout)timeout;
         case 2:
         default:
            return (Timeout)source;
      }
   }

   @Override
   public final void close() {
      try {
         switch (kind) {
            case 1:
               ((InputStream)source).close();
               break;
            case 2: {
               SyncBuffer syncBuffer = (SyncBuffer)timeout;
               Lock lock = syncBuffer.lock;
               lock.lock();

               try {
                  // Sets finished under the lock, so a later p call throws, and wakes every thread
                  // waiting on notEmpty.
                  syncBuffer.finished = true;
                  syncBuffer.notEmpty.signalAll();
               } finally {
                  lock.unlock();
               }
               break;
            }
            case 0:
            default: {
               AsyncTimeout asyncTimeout = (AsyncTimeout)source;
               OkioSource delegate = (OkioSource) timeout;
               asyncTimeout.enter();

               try {
                  delegate.close();
               } catch (Throwable e) {
                  Throwable thrown = e;
                  // An IOException raised after the timeout fired is replaced by a timeout
                  // exception built from it; other failures pass through unchanged.
                  if (e instanceof IOException && asyncTimeout.exit()) {
                     thrown = asyncTimeout.newTimeoutException((IOException) e);
                  }
                  asyncTimeout.exit();
                  throw thrown;
               }
               // A close that succeeded but ran past the deadline still fails, with a timeout
               // exception that has no cause.
               if (asyncTimeout.exit()) {
                  throw asyncTimeout.newTimeoutException(null);
               }
            }
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   // Every variant reads at most byteCount bytes.
   @Override
   public final long p(Buffer2 sink, long byteCount) {
      try {
         switch (kind) {
            case 1:
               Preconditions2.checkParameter(sink, "sink");
               try {
                  ((Timeout)timeout).throwIfReached();
                  BufferSegment segment = sink.writableSegment(1);
                  // Limits the read to byteCount and the room left in the segment; with a limit of
                  // 1000, up to 7192 bytes are read.
                  int toCopy = (int)Math.min(byteCount, 8192 - segment.limit);
                  int read = ((InputStream)source).read(segment.data, segment.limit, toCopy);
                  if (read == -1) {
                     // At end of stream, a segment that received no bytes is taken back out of the
                     // sink and recycled, so the sink holds no empty segment.
                     if (segment.pos == segment.limit) {
                        sink.head = segment.pop();
                        SegmentPool.recycle(segment);
                     }
                     return -1L;
                  }
                  segment.limit += read;
                  sink.size = sink.size + read;
                  return read;
               } catch (AssertionError e) {
                  // Only assertion errors that the helper recognises as Android ones become
                  // IOException; all others are rethrown.
                  if (ActivityStateSaver.isAndroidAssertionError(e)) {
                     throw new IOException(e);
                  } else {
                     throw e;
                  }
               }
            case 2: {
               Preconditions2.checkParameter(sink, "sink");
               SyncBuffer syncBuffer = (SyncBuffer)timeout;
               ReentrantLock lock = syncBuffer.lock;
               lock.lock();

               try {
                  boolean finished = syncBuffer.finished;
                  Condition notEmpty = syncBuffer.notEmpty;
                  if (finished) {
                     throw new IllegalStateException("closed");
                  }

                  while (true) {
                     Buffer2 buffer = syncBuffer.sink;
                     // Moves up to byteCount buffered bytes, then signals notEmpty so other threads
                     // waiting on the shared buffer check it again.
                     if (buffer.size != 0L) {
                        long read = buffer.read(sink, byteCount);
                        notEmpty.signalAll();
                        return read;
                     }

                     // An empty buffer with closed set means end of stream, returned as -1.
                     // Otherwise the thread waits on notEmpty through this source's Timeout and
                     // checks again.
                     if (syncBuffer.closed) {
                        return -1L;
                     }

                     ((Timeout)source).awaitSignal(notEmpty);
                  }
               } finally {
                  lock.unlock();
               }
            }
            case 0:
            default: {
               Preconditions2.checkParameter(sink, "sink");
               AsyncTimeout asyncTimeout = (AsyncTimeout)source;
               OkioSource delegate = (OkioSource) timeout;
               asyncTimeout.enter();

               long read;
               try {
                  read = delegate.p(sink, byteCount);
               } catch (Throwable e) {
                  Throwable thrown = e;
                  if (e instanceof IOException && asyncTimeout.exit()) {
                     thrown = asyncTimeout.newTimeoutException((IOException) e);
                  }
                  asyncTimeout.exit();
                  throw thrown;
               }
               // Same rule as close: a read that returns after the deadline throws a timeout
               // exception instead of returning its count.
               if (asyncTimeout.exit()) {
                  throw asyncTimeout.newTimeoutException(null);
               }

               return read;
            }
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   @Override
   public String toString() {
      switch (kind) {
         case 0:
            return "AsyncTimeout.source(" + (OkioSource) timeout + ')';
         case 1:
            return "source(" + (InputStream) source + ')';
         case 2:
         default:
            return super.toString();
      }
   }

   public OkioSource(AsyncTimeout timeout, OkioSource source) {
      kind = 0;
      this.source = timeout;
      this.timeout = source;
   }

   public OkioSource(InputStream input, Timeout timeout) {
      kind = 1;
      Preconditions2.checkParameter(input, "input");
      this.source = input;
      this.timeout = timeout;
   }

   public OkioSource(SyncBuffer syncBuffer) {
      kind = 2;
      this.timeout = syncBuffer;
      this.source = new Timeout();
   }

   // Rethrows a checked throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
