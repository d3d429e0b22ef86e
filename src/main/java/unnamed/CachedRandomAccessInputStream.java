package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class CachedRandomAccessInputStream extends InputStream implements SeekableInput {

    public final RandomAccessFile file;
    public final long length;

    /**
     * Block size must be a power of two so the mask below rounds offsets down to a block start.
     */
    public final int blockSize = 4*1024;
    /**
     * For example offset 10000 masked gives 8192, the start of the third block.
     */
    public final long blockMask = ~(blockSize - 1);

    public final int maxCachedBlocks = 1000;
    /** A block that can be reused for the next cache entry. */
    public byte[] spareBlock = null;
    /**
     * Access-ordered map bounded to 1000 blocks, at most about 4 MB of cached data.
     */
    public final BoundedLinkedMap blockCache =
            new BoundedLinkedMap(this, maxCachedBlocks, 0.75f, true);

    public long currentBlockOffset = -1;
    /** The current block data. Starts as an empty block. */
    public byte[] currentBlock = new byte[blockSize];
    public int blockPosition = 0; // block index

    public long position = 0; // file index

    public CachedRandomAccessInputStream(File file) throws IOException {
        this.file = new RandomAccessFile(file, "r");
        this.length = file.length();

        // access the first block
        seek(0);
    }

    @Override
    public int read() throws IOException {
        if (position >= length)
            return -1;

        // A fully consumed block triggers loading the block at the current position.
        if (blockPosition == blockSize)
            seek(position); // seek to the next block

        position++;
        return currentBlock[blockPosition++] & 0xFF;
    }

    @Override
    public int read(byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (position >= length)
            return -1;

        if (blockPosition == blockSize)
            seek(position); // seek to the next block

        // One call never crosses a block boundary, so it may return fewer bytes than asked.
        len = Math.min(blockSize - blockPosition, len);
        // this check will be TRUE only if this is the last block
        if (length - position < blockSize)
            len = Math.min(len, (int)(length - position));

        System.arraycopy(currentBlock, blockPosition, b, off, len);
        blockPosition += len;
        position += len;
        return len;
    }

    @Override
    public long skip(long l) throws IOException {
        // ensure it doesn't go out of bounds
        if (length - position < l)
            l = length - position;

        // if don't need to seek, can just increment indices
        if (l < blockSize && blockPosition + l <= blockSize) {
            blockPosition += l;
            position += l;
            return l;
        }

        // if needs to seek, just call it
        seek(position + l);
        return l;
    }

    @Override
    public int available() {
        return (int) Math.min(length - position, Integer.MAX_VALUE);
    }

    @Override
    public void close() throws IOException {
        file.close();
        blockCache.clear();
    }

    @Override
    public boolean isEnded() throws IOException {
        return peek() == -1;
    }

    @Override
    public void unread(int len) throws IOException {
        // Moving back may load an earlier block through the cache.
        seek(position - len);
    }

    @Override
    public int peek() throws IOException {
        int c = read();
        // Steps back only after a real byte, so peeking at the end leaves the position unchanged.
        if (c != -1) unread(1);
        // peeking returns -1 at the file end
        return c;
    }

    @Override
    public byte[] readFully(int size) throws IOException {
        byte[] b = new byte[size];

        int p = 0;
        while (p < size) {
            // Loops because each read returns at most the remainder of one block.
            int r = read(b, p, size-p);
            if (r < 0)
                throw new EOFException();
            p += r;
        }

        return b;
    }

    @Override
    public long length() {
        return length;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void seek(long offset) throws IOException {
        long targetBlockOffset = offset & blockMask;
        if (!(targetBlockOffset == this.currentBlockOffset)) {
            // another block, must update it
            Long key = targetBlockOffset;
            // Reused blocks move to the front of the access order.
            byte[] cached = (byte[]) blockCache.get(key);

            if (cached == null) {
                // block was not cached, so load it
                file.seek(targetBlockOffset);
                if (spareBlock != null) {
                    cached = spareBlock;
                    spareBlock = null;
                } else {
                    cached = new byte[blockSize];
                }

                // fully read the entire block
                int p = 0;
                // A short read at the file end leaves the rest of the block holding older data;
                // reads are limited by length.
                while (p < blockSize) {
                    int r = file.read(cached, p, blockSize-p);
                    if (r < 0)
                        break; // could not read the whole block
                    p += r;
                }

                blockCache.put(targetBlockOffset, cached);
            }

            currentBlockOffset = targetBlockOffset;
            currentBlock = cached;
        }

        // The offset within the block is always between 0 and block size minus 1.
        blockPosition = (int)(offset - currentBlockOffset);
        position = offset;
    }

}
