/*
 * Adds seek to OrderedDataInputStream by marking the stream at its start, so a backward seek can
 * reset to offset 0 and skip forward again.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SeekableDataInputStream extends OrderedDataInputStream {
   public SeekableDataInputStream(InputStream stream) {
      super(stream);
      // A mark limit of Integer.MAX_VALUE keeps the start reachable however far reading goes.
      if (stream.markSupported()) {
         this.stream.mark(Integer.MAX_VALUE);
      } else {
         throw new IllegalArgumentException("Cannot create SeekableByteOrderedDataInputStream with stream that does not support mark/reset");
      }
   }

   public SeekableDataInputStream(byte[] bytes) {
      super(bytes);
      this.stream.mark(Integer.MAX_VALUE);
   }

   /**
    * A forward seek skips only the gap, so going from position 10 to offset 25 skips 15. A
    * backward seek to 4 resets the stream, sets position to 0, and skips 4.
    */
   public final void seek(long offset) throws IOException {
      int bytesSkipped = this.position;
      long toSkip;
      if (bytesSkipped > offset) {
         this.position = 0;
         this.stream.reset();
         toSkip = offset;
      } else {
         toSkip = offset - (long)bytesSkipped;
      }

      this.skipFully((int)toSkip);
   }
}
