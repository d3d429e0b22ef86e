/*
 * Buffers writes to a FileOutputStream in a byte array of 65536 bytes borrowed from an AssetLoader
 * pool, and returns the array to the pool on close. Bytes build up in buffer, with count as the
 * fill level. A buffer that becomes full is written out right away and count goes back to 0, and
 * flush writes out any partial remainder.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BufferedPoolOutputStream extends OutputStream {
    public int count;
    public final FileOutputStream out;
    public final AssetLoader bytePool;
    public byte[] buffer;

    public BufferedPoolOutputStream(FileOutputStream out, AssetLoader bytePool) {
        this.out = out;
        this.bytePool = bytePool;
        this.buffer = (byte[]) bytePool.get(byte[].class, 65536);
    }

    /**
     * Runs in order: flush, then close the file stream, then return the buffer to the pool. The
     * nested finally blocks return the buffer even if flush or close throws. Setting buffer to
     * null makes a second close skip returning the same array again.
     */
    @Override
    public final void close() throws IOException {
        OutputStream out = this.out;
        try {
            flush();
        } finally {
            try {
                out.close();
            } finally {
                byte[] bArr = this.buffer;
                if (bArr != null) {
                    this.bytePool.put(bArr);
                    this.buffer = null;
                }
            }
        }
    }

    @Override
    public final void flush() throws IOException {
        int i = this.count;
        OutputStream outputStream = this.out;
        if (i > 0) {
            outputStream.write(this.buffer, 0, i);
            this.count = 0;
        }
        outputStream.flush();
    }

    @Override
    public final void write(int oneByte) throws IOException {
        byte[] buffer = this.buffer;
        int i = this.count;
        this.count = i + 1;
        buffer[i] = (byte) oneByte;
        int newCount = i + 1;
        if (newCount == buffer.length && newCount > 0) {
            OutputStream out = this.out;
            out.write(this.buffer, 0, newCount);
            this.count = 0;
        }
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public final void write(byte[] buffer, int off, int len) throws IOException {
        int total = 0;
        do {
            int count = this.count;
            int remaining = len - total;
            int offset = off + total;
            OutputStream out = this.out;
            // Large writes on an empty buffer go straight to the stream
            if (count == 0 && remaining >= this.buffer.length) {
                // The bypass is taken only when the buffer is empty, so earlier buffered bytes
                // never end up behind newer ones; it returns because everything left has been
                // written.
                out.write(buffer, offset, remaining);
                return;
            }

            int toWrite = Math.min(remaining, this.buffer.length - count);

            System.arraycopy(buffer, offset, this.buffer, this.count, toWrite);

            this.count += toWrite;
            total += toWrite;

            byte[] internalBuffer = this.buffer;
            int currentCount = this.count;

            if (currentCount == internalBuffer.length && currentCount > 0) {
                out.write(internalBuffer, 0, currentCount);
                this.count = 0;
            }
        } while (total < len);
    }
}
