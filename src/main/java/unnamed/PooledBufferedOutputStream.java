/*
 * Buffers writes to another OutputStream in a 65536-byte array borrowed from a Glide ArrayPool.
 * Bytes go out whenever the buffer fills or flush is called, and a large write with an empty
 * buffer skips the copy. close flushes, closes the target and hands the array back to the pool.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import java.io.IOException;
import java.io.OutputStream;

public final class PooledBufferedOutputStream extends OutputStream {

    public final OutputStream out;
    public final ArrayPool pool;
    public byte[] buffer;
    public int count;

    public PooledBufferedOutputStream(OutputStream out, ArrayPool pool) {
        this.out = out;
        this.pool = pool;
        this.buffer = pool.get(65536, byte[].class);
    }

    @Override
    public void close() throws IOException {
        OutputStream out = this.out;
        try {
            flush();
        } finally {
            // The target is closed even when flush throws; the exception then propagates and the
            // array is not returned to the pool.
            out.close();
        }
        byte[] buf = this.buffer;
        if (buf != null) {
            this.pool.put(buf);
            // Nulling the reference keeps a second close from returning the same array twice;
            // writes after close fail on the null buffer.
            this.buffer = null;
        }
    }

    @Override
    public void flush() throws IOException {
        int pending = this.count;
        OutputStream out = this.out;
        if (pending > 0) {
            out.write(this.buffer, 0, pending);
            this.count = 0;
        }
        out.flush();
    }

    @Override
    public void write(int value) throws IOException {
        byte[] buf = this.buffer;
        int index = this.count;
        int newCount = index + 1;
        this.count = newCount;
        buf[index] = (byte) value;
        if (newCount == buf.length && newCount > 0) {
            this.out.write(buf, 0, newCount);
            this.count = 0;
        }
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        int written = 0;
        do {
            int remaining = length - written;
            int start = offset + written;
            int buffered = this.count;
            OutputStream out = this.out;

            // Bypasses the buffer only when it is empty, so pending bytes are never overtaken by a
            // direct write.
            if (buffered == 0 && remaining >= this.buffer.length) {
                out.write(data, start, remaining);
                return;
            }

            // With 65000 bytes buffered, a 1000-byte write copies 536, sends the full buffer, then
            // buffers the other 464 on the next pass.
            int min = Math.min(remaining, this.buffer.length - buffered);
            System.arraycopy(data, start, this.buffer, this.count, min);

            this.count = this.count + min;
            written += min;

            byte[] current = this.buffer;
            if (this.count == current.length && this.count > 0) {
                out.write(current, 0, this.count);
                this.count = 0;
            }
        } while (written < length);
    }
}
