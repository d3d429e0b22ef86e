/*
 * Compresses packed one-bit pixel rows with the two-dimensional vertical, horizontal and pass
 * modes of CCITT fax coding. Bytes passed to write collect in a one-row buffer. When a row is
 * full, its colour-change positions are found and coded against the previous row's positions.
 * writeRun turns runs into table codes, and writeBits packs every code into output bytes. The
 * static block fills the run tables from CcittCodeTables before any row is coded. When the row
 * count reaches blockLimit, two end-of-line codes follow and the partial byte is flushed.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class BilevelEncoder extends OutputStream {
    public int prevChangeCount;
    public final int width;
    public final int mode;
    public final OutputStream out;
    public int bufferPos = 0;
    /**
     * Rows coded so far, compared with blockLimit to decide when the end-of-line codes are
     * written.
     */
    public int blockCount = 0;
    public int changeCount = 0;
    /**
     * Pending output: bitCount bits sit in currentByte, and the byte goes out when the count
     * reaches 8.
     */
    public byte currentByte = 0;
    public byte bitCount = 0;
    /**
     * Change positions of the previous row (refChanges) and the current row (curChanges),
     * alternating white-to-black and black-to-white starting with white-to-black; the two arrays
     * swap roles at every row.
     */
    public int refChanges[];
    public int curChanges[];
    public final byte[] buffer;
    public final int bufferSize;
    public final int blockLimit;

    /**
     * Terminating codes are indexed by run length 0 to 63, make-up codes by run length / 64 - 1,
     * so make-up index 0 is a run of 64.
     */
    public static final ImageSize[] whiteCodes = new ImageSize[64];
    public static final ImageSize[] whiteMakeupCodes = new ImageSize[40];
    public static final ImageSize[] blackCodes;
    public static final ImageSize[] blackMakeupCodes;

    public BilevelEncoder(OutputStream outputStream, int width, int blockLimit) {
        this.out = outputStream;
        this.width = width;
        this.blockLimit = blockLimit;
        this.mode = 1;
        this.refChanges = new int[width];
        this.curChanges = new int[width];
        // One bit per pixel rounded up to whole bytes, for example width 10 gives 2 bytes.
        int size = (width + 7) / 8;
        this.bufferSize = size;
        this.buffer = new byte[size];
    }

    /**
     * Emits the low length bits of bits, highest first, for example writeBits(2, 3) emits 0, 1, 0.
     */
    public final void writeBits(int bits, int length) throws IOException {
        for (int i = 0; i < length; i++) {
            int shift = (bits >> ((length - i) - 1)) & 1;
            boolean bit = shift == 1;
            if (this.mode == 1) {
                byte b = this.currentByte;
                this.currentByte = (byte) (b | (bit ? 1 << (7 - (this.bitCount % 8)) : 0));
            } else {
                byte b2 = this.currentByte;
                this.currentByte = (byte) (b2 | (bit ? 1 << (this.bitCount % 8) : 0));
            }
            this.bitCount = (byte) (this.bitCount + 1);
            if (this.bitCount == 8) {
                this.out.write(this.currentByte);
                this.currentByte = 0;
                this.bitCount = (byte) 0;
            }
        }
    }

    /**
     * Writes make-up codes for the multiples of 64, then one terminating code for the remainder.
     * For a run of 200, 200 / 64 is 3, so make-up entry 2 (192) is written, then terminating code
     * 8.
     */
    public final void writeRun(int runLength, boolean isWhite) throws IOException {
        int remaining = runLength / 64;
        ImageSize[] makeupCodes = isWhite ? whiteMakeupCodes : blackMakeupCodes;
        while (remaining > 0) {
            // Counts of 40 or more write the last make-up entry and subtract 40, repeating until
            // less remains.
            if (remaining >= makeupCodes.length) {
                ImageSize entry = makeupCodes[makeupCodes.length - 1];
                writeBits(entry.code, entry.bitLength);
                remaining -= makeupCodes.length;
            } else {
                ImageSize entry = makeupCodes[remaining - 1];
                writeBits(entry.code, entry.bitLength);
                remaining = 0;
            }
        }
        ImageSize codeCode = isWhite ? whiteCodes[runLength % 64] : blackCodes[runLength % 64];
        writeBits(codeCode.code, codeCode.bitLength);
    }

    @Override
    public final void close() throws IOException {
        this.out.close();
    }

    @Override
    public final void flush() throws IOException {
        this.out.flush();
    }

    /**
     * Coding starts only when a byte completes the row, so callers must supply exactly bufferSize
     * bytes per row.
     */
    @Override
    public final void write(int value) throws IOException {
        byte[] buf = this.buffer;
        int pos = this.bufferPos;
        buf[pos] = (byte) value;
        this.bufferPos = pos + 1;
        if (this.bufferPos == this.bufferSize) {
            // A full row is buffered: encode it against the previous row.
            this.blockCount++;
            // The last row's changes become the reference, and its old reference array is reused
            // for this row.
            int[] previous = this.refChanges;
            this.refChanges = this.curChanges;
            this.curChanges = previous;
            this.prevChangeCount = this.changeCount;
            this.changeCount = 0;
            boolean isWhite = true;
            // Records each x where the pixel differs from the running colour, with a 1 bit
            // counting as black. For byte 0x38 at width 8, x 2 is the first 1 and x 5 the first 0
            // after it, so curChanges becomes 2, 5.
            for (int x = 0; x < this.width; x++) {
                int byteIndex = x / 8;
                int bitIndex = x % 8;
                int pixelValue = (((this.buffer[byteIndex] >> (7 - bitIndex)) & 1) == 1) ? 1 : 0;
                if (pixelValue == (isWhite ? 1 : 0)) {
                    int[] changes = this.curChanges;
                    int count = this.changeCount;
                    changes[count] = x;
                    this.changeCount = count + 1;
                    isWhite = !isWhite;
                }
            }
            boolean isWhite2 = true;
            int a0 = 0;
            // a0 is the coding position and isWhite2 the colour of the run starting there; each
            // pass writes one mode code and moves a0 forward.
            while (a0 < this.width) {
                int[] curChangesIndex = {this.width, this.width};
                int index = 0;
                // Finds a1, the first change after a0, then a2; a change at x 0 counts only at the
                // row start while white, and missing changes default to width.
                while (index < this.changeCount && a0 >= this.curChanges[index] && (a0 != 0 || !isWhite2)) {
                    index++;
                }
                if (index < this.changeCount) {
                    curChangesIndex[0] = this.curChanges[index];
                    if (index + 1 < this.changeCount) {
                        curChangesIndex[1] = this.curChanges[index + 1];
                    }
                }
                int[] refChangesIndex = {this.width, this.width};
                // Finds b1 and b2 on the reference row. Even indices are white-to-black flips and
                // odd ones black-to-white, so stepping by two keeps b1 a flip matching a1's.
                int refIndex = !isWhite2 ? 1 : 0;
                while (refIndex < this.prevChangeCount && a0 >= this.refChanges[refIndex] && (a0 != 0 || refIndex != 0)) {
                    refIndex += 2;
                }
                if (refIndex < this.prevChangeCount) {
                    refChangesIndex[0] = this.refChanges[refIndex];
                    if (refIndex + 1 < this.prevChangeCount) {
                        refChangesIndex[1] = this.refChanges[refIndex + 1];
                    }
                }
                int difference = curChangesIndex[0] - refChangesIndex[0];
                // a1 at or before b2 allows vertical or horizontal mode; otherwise b2 lies before
                // a1 and pass mode is used.
                if (curChangesIndex[0] <= refChangesIndex[1]) {
                    if (difference <= 3 && difference >= -3) {
                        // vertical mode
                        switch (difference) {
                            // Each offset a1 - b1 from -3 to 3 has its own code, for example -1
                            // writes 010 and 0 the single bit 1.
                            case -3:
                                writeBits(2, 7);
                                break;
                            case -2:
                                writeBits(2, 6);
                                break;
                            case -1:
                                writeBits(2, 3);
                                break;
                            case 0:
                                writeBits(1, 1);
                                break;
                            case 1:
                                writeBits(3, 3);
                                break;
                            case 2:
                                writeBits(3, 6);
                                break;
                            case 3:
                                writeBits(3, 7);
                                break;
                        }
                        a0 = difference + refChangesIndex[0];
                        isWhite2 = !isWhite2;
                    } else {
                        // horizontal mode
                        writeBits(1, 3);
                        // With a0 0, a1 10, a2 15 and white, this writes a white run of 10 then a
                        // black run of 5, and a0 becomes 15 with the colour unchanged.
                        writeRun(curChangesIndex[0] - a0, isWhite2);
                        writeRun(curChangesIndex[1] - curChangesIndex[0], !isWhite2);
                        a0 = curChangesIndex[1];
                    }
                } else {
                    // pass mode
                    writeBits(1, 4);
                    // Pass mode moves a0 to b2 and keeps the colour.
                    a0 = refChangesIndex[1];
                }
            }
            if (this.blockCount == this.blockLimit) {
                // two end-of-line codes, then flush the partial byte
                writeBits(1, 12);
                writeBits(1, 12);
                // A partial final byte goes out with its unused low bits left 0.
                if (this.bitCount != 0) {
                    this.out.write(this.currentByte);
                }
                this.currentByte = (byte) 0;
                this.bitCount = (byte) 0;
            }
            this.bufferPos = 0;
        }
    }

    static {
        // Build the white and black run-length code tables.
        for (int i = 0; i < 9; i++) {
            // Row i of the white tables holds codes of length i + 4 (4 to 12); the black rows
            // below start at length 2.
            int bitLength = i + 4;
            for (int j = 0; j < CcittCodeTables.WHITE_CODES[i].length; j++) {
                int runLength = CcittCodeTables.WHITE_RUN_LENGTHS[i][j];
                int code = CcittCodeTables.WHITE_CODES[i][j];
                if (runLength < 64) {
                    whiteCodes[runLength] = new ImageSize(code, bitLength, 0);
                } else {
                    // Make-up runs are multiples of 64, so run 128 lands at index 1.
                    whiteMakeupCodes[(runLength / 64) - 1] = new ImageSize(code, bitLength, 0);
                }
            }
        }
        blackCodes = new ImageSize[64];
        blackMakeupCodes = new ImageSize[40];
        for (int i2 = 0; i2 < 12; i2++) {
            int bitLength2 = i2 + 2;
            for (int j2 = 0; j2 < CcittCodeTables.BLACK_CODES[i2].length; j2++) {
                int runLength2 = CcittCodeTables.BLACK_RUN_LENGTHS[i2][j2];
                int code2 = CcittCodeTables.BLACK_CODES[i2][j2];
                if (runLength2 < 64) {
                    blackCodes[runLength2] = new ImageSize(code2, bitLength2, 0);
                } else {
                    blackMakeupCodes[(runLength2 / 64) - 1] = new ImageSize(code2, bitLength2, 0);
                }
            }
        }
    }
}
