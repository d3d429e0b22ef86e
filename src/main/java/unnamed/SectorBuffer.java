package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Growable store made of 512-byte blocks. Position p lives in block p >> 9 at offset p & 511. For
 * example, 1300 maps to block 2, offset 276.
 */
public final class SectorBuffer {
    public int id;
    public Object blocks;
    public long length;

    public SectorBuffer() {
        id = 0;
        blocks = new ArrayList<>();
    }

    /**
     * Reads the given amount of bytes into the buffer from the InputStream
     * and returns the number of bytes actually read.
     */
    public int readFrom(InputStream in, int n) throws IOException {
        if (n <= 0) {
            return 0;
        }
        // Bytes are appended at the current length. ensureSize reserves all n bytes up front, so
        // length already counts them before any read.
        final long start = length;
        final long maxPos = start + n - 1;
        ensureSize(maxPos);

        int i = (int) (start >> 9);
        int offset = (int) (start & 511);
        int rounds = 0;
        // Each pass fills at most the rest of one block. Starting at offset 500 with n = 30, the
        // first pass reads 12 bytes and the next reads 18.
        while (n > 0) {
            byte[] data = (byte[]) ((ArrayList) blocks).get(i);
            int remaining = Math.min(512 - offset, n);
            n -= remaining;
            rounds += remaining;
            while (remaining > 0) {
                int m = in.read(data, offset, remaining);
                if (m < 0) {
                    // Give back the space reserved for bytes that never arrived
                    length -= (long) (n + remaining);
                    return rounds - remaining;
                }
                remaining -= m;
                offset += m;
            }
            i++;
            offset = 0;
        }
        return rounds;
    }

    /**
     * Returns {@code -1} if {@code pos} is out of bounds,
     * otherwise a byte from 0 to 255 at the given position of this buffer.
     */
    public int byteAt(long pos) {
        // Positions at or past length give -1. Otherwise the byte is masked into the range 0 to
        // 255.
        if (pos >= length) {
            return -1;
        }
        int sector = (int) (pos >> 9);
        int offset = (int) (pos & 511);
        return ((byte[]) ((ArrayList) blocks).get(sector))[offset] & 0xFF;
    }

    /**
     * Reads up to {@code r} bytes of data from this buffer into an array of bytes at a given position.
     *
     * @return the total number of bytes read into the {@code out} array or -1 if {@code pos >= length}
     *
     * @throws IndexOutOfBoundsException if {@code out.length - offset < r} or if {@code r < 0}
     * or if {@code offset < 0}
     */
    public int readAt(long pos, byte[] out, int offset, int r) {
        if (r > out.length - offset || r < 0 || offset < 0) {
            throw new IndexOutOfBoundsException();
        } else if (r == 0) {
            return 0;
        } else if (pos >= length) {
            return -1;
        }
        // The copy stops at the end of the block holding pos, so fewer than r bytes can come back.
        // For example, pos 510 with r = 10 returns 2.
        int rem = r + pos > length ? (int) (length - pos) : r;
        byte[] array = (byte[]) ((ArrayList) blocks).get((int) (pos >> 9));
        int start = (int) (pos & 511);
        int cover = Math.min(rem, 512 - start);
        System.arraycopy(array, start, out, offset, cover);
        return cover;
    }

    /**
     * Adds blocks until {@code pos} is covered and sets the length to {@code pos + 1}.
     */
    public void ensureSize(long pos) {
        ArrayList list = (ArrayList) this.blocks;
        // When s is zero or negative, no block is added. length still becomes pos + 1 even if that
        // is below the old length.
        int s = (int) (pos >> 9) - list.size() + 1;
        for (int i = 0; i < s; i++) {
            list.add(new byte[512]);
        }
        length = pos + 1;
    }

    public SectorBuffer(int id, URL blocks, long length) {
        this.id = id;
        this.blocks = blocks;
        this.length = length;
    }

    public SectorBuffer(int ignored) {
        blocks = new ArrayList<>();
    }
}
