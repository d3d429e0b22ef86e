/*
 * Reads a ByteRope as an InputStream by walking its leaves in order with TreeNodeIterator. The
 * absolute read position is bytesBeforeChunk plus currentOffset inside currentChunk. advanceChunk
 * moves to the next leaf only once the current one is used up, and a null currentChunk marks the
 * end. copyBytes serves reads and, given a null target, skips; reset uses that to replay from the
 * start up to the mark.
 */
package unnamed;

import java.io.InputStream;

public final class ChunkedInputStream extends InputStream {
    public final ByteRope bytes;
    public TreeNodeIterator chunks;
    public ByteSequence.Leaf currentChunk;
    public int currentOffset;
    public int currentSize;
    /**
     * Total size of the leaves already passed.
     */
    public int bytesBeforeChunk = 0;
    public int markPosition = 0;

    public ChunkedInputStream(ByteRope byteRope) {
        this.bytes = byteRope;
        TreeNodeIterator chunks = new TreeNodeIterator(byteRope);
        this.chunks = chunks;
        ByteSequence.Leaf next = chunks.next();
        this.currentChunk = next;
        this.currentSize = next.size();
        this.currentOffset = 0;
    }

    public final void advanceChunk() {
        // Acts only when the current leaf is exhausted, so extra calls change nothing.
        if (this.currentChunk != null && this.currentOffset == this.currentSize) {
            this.bytesBeforeChunk += this.currentSize;
            this.currentOffset = 0;
            if (this.chunks.hasNext()) {
                ByteSequence.Leaf next = this.chunks.next();
                this.currentChunk = next;
                this.currentSize = next.size();
                return;
            }
            this.currentChunk = null;
            this.currentSize = 0;
        }
    }

    /**
     * Copies up to length bytes across leaf boundaries and returns how many were copied; a smaller
     * count means the rope ended. Example: with leaves of 4 and 6 bytes, reading 7 from the start
     * takes 4 and then 3.
     */
    public final int copyBytes(byte[] target, int offset, int length) {
        int left = length;
        while (left > 0) {
            advanceChunk();
            if (this.currentChunk == null) {
                break;
            }
            int min = Math.min(this.currentSize - this.currentOffset, left);
            if (target != null) {
                this.currentChunk.copyTo(target, this.currentOffset, offset, min);
                offset += min;
            }
            this.currentOffset += min;
            left -= min;
        }
        return length - left;
    }

    @Override // java.io.InputStream
    public final int available() {
        return this.bytes.size() - (this.bytesBeforeChunk + this.currentOffset);
    }

    @Override // java.io.InputStream
    public final void mark(int readLimit) {
        // readLimit is ignored, because reset rebuilds its place from the rope and can replay any
        // distance.
        this.markPosition = this.bytesBeforeChunk + this.currentOffset;
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return true;
    }

    @Override // java.io.InputStream
    public final int read() {
        advanceChunk();
        ByteSequence.Leaf chunk = this.currentChunk;
        if (chunk == null) {
            return -1;
        }
        int offset = this.currentOffset;
        this.currentOffset = offset + 1;
        return chunk.byteAt(offset) & 255;
    }

    @Override // java.io.InputStream
    public final synchronized void reset() {
        TreeNodeIterator iterator = new TreeNodeIterator(this.bytes);
        this.chunks = iterator;
        ByteSequence.Leaf next = iterator.next();
        this.currentChunk = next;
        this.currentSize = next.size();
        this.currentOffset = 0;
        this.bytesBeforeChunk = 0;
        // Starts a fresh iterator at the first leaf and skips forward markPosition bytes.
        copyBytes(null, 0, this.markPosition);
    }

    @Override // java.io.InputStream
    public final long skip(long count) {
        if (count < 0) {
            throw new IndexOutOfBoundsException();
        }
        // Skips at most Integer.MAX_VALUE bytes per call because copyBytes counts in int.
        return copyBytes(null, 0, (int) (count > 2147483647L ? 2147483647L : count));
    }

    @Override // java.io.InputStream
    public final int read(byte[] target, int offset, int length) {
        target.getClass();
        if (offset < 0 || length < 0 || length > target.length - offset) {
            throw new IndexOutOfBoundsException();
        }
        int copied = copyBytes(target, offset, length);
        if (copied != 0) {
            return copied;
        }
        // A zero-length request returns 0 while bytes remain and -1 only at the end; a positive
        // request that copies nothing means end of stream.
        if (length <= 0) {
            int before = this.bytesBeforeChunk;
            int inChunk = this.currentOffset;
            if (this.bytes.size() - (before + inChunk) != 0) {
                return copied;
            }
        }
        return -1;
    }
}
