package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Growable byte store made of fixed 512-byte blocks; size is the logical length, and blocks always
 * cover at least size bytes.
 */
public final class BlockBuffer {
    public final ArrayList blocks;
    public long size;
    public int pos = 0;

    public BlockBuffer() {
        ArrayList arrayList = new ArrayList();
        this.blocks = arrayList;
    }

    /**
     * Appends up to maxLen bytes from the stream at the current end and returns how many were
     * counted; returns 0 when maxLen is 0 or less.
     */
    public final int readFrom(InputStream inputStream, int maxLen) throws IOException {
        if (maxLen <= 0) {
            return 0;
        }

        long originalSize = this.size;
        // growTo takes the last index, not a length: with size 1000 and maxLen 100 it grows to
        // index 1099, so size becomes 1100.
        long targetSize = originalSize + maxLen - 1;
        growTo(targetSize);

        // The start block and offset come from the old size; for example, 1000 gives block 1 at
        // offset 488.
        int blockIndex = (int) (originalSize >> 9);  // originalSize / 512
        int blockOffset = (int) (originalSize & 511);  // originalSize % 512
        int totalBytesRead = 0;

        while (maxLen > 0) {
            byte[] currentBlock = (byte[]) this.blocks.get(blockIndex);
            // Each pass fills at most up to the end of the current block.
            int maxBlockBytes = Math.min(512 - blockOffset, maxLen);
            maxLen -= maxBlockBytes;
            totalBytesRead += maxBlockBytes;

            while (maxBlockBytes > 0) {
                // read may return fewer bytes than asked, so the inner loop repeats until this
                // block's share is filled.
                int bytesRead = inputStream.read(currentBlock, blockOffset, maxBlockBytes);
                if (bytesRead < 0) {
                    // Shrink the size when the stream ends early
                    this.size -= (long) (maxLen + maxBlockBytes);
                    totalBytesRead -= maxBlockBytes;
                    return totalBytesRead;
                }
                maxBlockBytes -= bytesRead;
                blockOffset += bytesRead;
            }

            blockIndex++;
            blockOffset = 0;
        }

        return totalBytesRead;
    }

    /**
     * Returns the byte at index as 0 to 255, or -1 at or past the end.
     */
    public final int byteAt(long index) {
        long currentSize = this.size;
        if (index >= currentSize) {
            return -1;
        }

        int blockIndex = (int) (index >> 9);  // index / 512
        int offsetInBlock = (int) (index & 511);  // index % 512

        byte[] block = (byte[]) this.blocks.get(blockIndex);
        return block[offsetInBlock] & 255;  // Java byte to unsigned int conversion
    }

    /**
     * Copies from one block only, so the count returned may be less than length; callers loop
     * until they have enough. Returns -1 at or past the end.
     */
    public final int readAt(long positionStart, byte[] targetArr, int targetStart, int length) {
        // Check target capacity and bounds
        if (length > targetArr.length - targetStart || length < 0 || targetStart < 0) {
            throw new IndexOutOfBoundsException();
        }

        if (length == 0) {
            return 0;
        }

        // Check if start position is within buffer size
        long currentSize = this.size;
        if (positionStart >= currentSize) {
            return -1;  // EOF
        }

        // Adjust read length if it exceeds available data
        if (length + positionStart > currentSize) {
            length = (int) (currentSize - positionStart);
        }

        // Calculate location within block
        int blockIndex = (int) (positionStart >> 9);
        byte[] block = (byte[]) this.blocks.get(blockIndex);
        int positionInBlock = (int) (positionStart & 511);

        // Determine read length within block and copy to target
        int lengthInBlock = Math.min(length, 512 - positionInBlock);
        System.arraycopy(block, positionInBlock, targetArr, targetStart, lengthInBlock);
        return lengthInBlock;
    }

    /**
     * targetSize is the highest index to make addressable, so size becomes targetSize + 1 and
     * blocks are added up to block targetSize / 512.
     */
    public final void growTo(long targetSize) {
        // Calculate target maximum bucket index
        int maxBucketIndex = (int) (targetSize >> 9);  // targetSize / 512

        ArrayList buckets = this.blocks;
        // With 0 blocks and targetSize 511, this gives 1 block; if enough blocks already exist,
        // the count is 0 or negative and nothing is added.
        int bucketsToAdd = maxBucketIndex - buckets.size() + 1;  // Adjust +1 for 0-based indexing

        // Add new buckets if needed
        for (int j = 0; j < bucketsToAdd; j++) {
            buckets.add(new byte[512]);
        }
        // Update size
        this.size = targetSize + 1;
    }

}
