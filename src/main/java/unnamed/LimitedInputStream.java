/*
 * An InputStream over a PushbackInputStream that returns end of stream once limit bytes have been
 * delivered. A limit of -1 means no cap, and bytesRead counts the bytes delivered. The class
 * declares no constructor, so wrapped, buffer and limit must be assigned before any read.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public final class LimitedInputStream extends InputStream {
    public long							bytesRead;
    public byte[]							buffer;
    public long							limit;																					// -1 means no limit
    public PushbackInputStream				wrapped;

    @Override
    public void close() throws IOException {
        this.wrapped.close();
    }

    @Override
    public int read() throws IOException {
        // Goes through the bounded read using the internal buffer and returns its first byte as
        // 0–255.
        if(read(this.buffer, 0, this.buffer.length)==-1) return -1;

        return this.buffer[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int toRead;

        if(this.limit==-1) toRead = length;
        else {
            if(this.bytesRead >= this.limit) return -1;

            // Shrinks the request to what the limit allows. Example: limit 10, bytesRead 7 and
            // length 8 gives toRead 3.
            if((this.limit - this.bytesRead)<length) toRead = (int) (this.limit - this.bytesRead);
            else toRead = length;
        }

        int read = this.wrapped.read(buffer, offset, toRead);
        // Only positive counts are added, so end of stream (-1) leaves bytesRead unchanged.
        if(read > 0) this.bytesRead += read;

        return read;
    }
}
