/*
 * An InputStream that reads bytes in order across the ByteBuffers supplied by an iterator. Heap
 * buffers are read through their backing array and direct buffers through raw memory at the
 * buffer's address. nextBuffer loads the next buffer and caches its array or address, and advance
 * moves the read position and switches buffers at each limit. Both read methods report end of
 * stream once buffersRead equals bufferCount.
 */
package unnamed;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class ByteBufferInputStream extends InputStream {
    /**
     * buffersRead is raised by every nextBuffer call, including one that finds the iterator empty;
     * reading ends when it equals bufferCount.
     */
    public int bufferCount;
    public int buffersRead;
    public Iterator iterator;
    public ByteBuffer currentBuffer;
    /**
     * Read position inside currentBuffer, kept apart from the buffer's own position.
     */
    public int bufferPosition;
    public boolean isArrayBacked;
    public byte[] array;
    public int arrayOffset;
    public long address;

    public final boolean nextBuffer() {
        this.buffersRead++;
        if (!this.iterator.hasNext()) return false;
        this.currentBuffer = (ByteBuffer) this.iterator.next();
        this.bufferPosition = this.currentBuffer.position();
        if (this.currentBuffer.hasArray()) {
            this.isArrayBacked = true;
            this.array = this.currentBuffer.array();
            this.arrayOffset = this.currentBuffer.arrayOffset();
        } else {
            this.isArrayBacked = false;
            // Direct buffers have no array, so their native base address is read from the buffer
            // object at a field offset held by UnsafeAccess.
            this.address = UnsafeAccess.memory.getLong(UnsafeAccess.bufferAddressOffset, this.currentBuffer);
            this.array = null;
        }
        return true;
    }

    public final void advance(int i) {
        this.bufferPosition += i;
        // Switching as soon as the limit is reached keeps bufferPosition inside a readable buffer
        // for the next read.
        if (this.bufferPosition == this.currentBuffer.limit()) nextBuffer();
    }

    @Override
    public final int read() {
        if (this.buffersRead == this.bufferCount) return -1;
        if (this.isArrayBacked) {
            // Masking with 255 maps a signed byte to 0 through 255, so a stored byte -1 returns
            // 255 and only end of stream returns -1.
            int i = this.array[this.bufferPosition + this.arrayOffset] & 255;
            advance(1);
            return i;
        }
        long j = ((long) this.bufferPosition) + this.address;
        int i2 = 255 & UnsafeAccess.memory.getByte(j);
        advance(1);
        return i2;
    }

    @Override
    public final int read(byte[] bytes, int j, int i) {
        if (this.buffersRead == this.bufferCount) return -1;
        int limit = this.currentBuffer.limit() - this.bufferPosition;
        // A read never crosses a buffer boundary; with 10 bytes left and 64 requested it returns
        // 10, and the caller must read again.
        if (i > limit) i = limit;
        if (this.isArrayBacked) {
            System.arraycopy(this.array, this.bufferPosition + this.arrayOffset, bytes, j, i);
            advance(i);
        } else {
            // The buffer's position is saved, moved for the bulk get, then restored, so its
            // visible state is unchanged.
            int position = this.currentBuffer.position();
            this.currentBuffer.position(this.bufferPosition);
            this.currentBuffer.get(bytes, j, i);
            this.currentBuffer.position(position);
            advance(i);
        }
        return i;
    }
}
