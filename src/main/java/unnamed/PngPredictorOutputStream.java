/*
 * Undoes TIFF predictor 2 and PNG-style predictor filtering (10 and above) on a byte stream, row
 * by row, before passing the rows to the wrapped stream. write collects input bytes into
 * currentRow, which is rowBytes long. When the predictor is 10 or more, each row is preceded by a
 * filter-type byte that resets the predictor to that byte plus 10. writeRow decodes the full row
 * in place against previousRow, writes it out, then swaps the two buffers. flush pads a partial
 * row with zeros and emits it, and the single-byte write is not supported.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public final class PngPredictorOutputStream extends FilterOutputStream {

    public final int colors;
    public final int bitsPerComponent;
    public final int columns;
    public final boolean hasFilterByte;
    /**
     * Bytes per row, rounded up to whole bytes. For example, 3 colors × 8 bits × 100 columns gives
     * 300, and 1 color × 1 bit × 10 columns gives (10 + 7) / 8 = 2.
     */
    public final int rowBytes;
    public byte[] currentRow;
    /**
     * Starts zeroed, so for the first row every "up" neighbor reads as 0.
     */
    public byte[] previousRow;
    /**
     * bufferCount is how many bytes of the current row have been filled. filterTypeRead records
     * whether that row's filter byte has already been consumed.
     */
    public int bufferCount = 0;
    public boolean filterTypeRead = false;
    public int predictor;

    public PngPredictorOutputStream(OutputStream out, int predictor, int colors, int bitsPerComponent, int columns) {
        super(out);
        this.predictor = predictor;
        this.colors = colors;
        this.bitsPerComponent = bitsPerComponent;
        this.columns = columns;
        this.rowBytes = (colors * bitsPerComponent * columns + 7) / 8;
        this.hasFilterByte = predictor >= 10;
        this.currentRow = new byte[rowBytes];
        this.previousRow = new byte[rowBytes];
    }

    /**
     * Writes the row.
     *
     * @throws IOException if an IO error occurred.
     */
    public final void writeRow() throws IOException {
        int predictor = this.predictor;
        byte[] row = this.currentRow;
        byte[] prevRow = this.previousRow;
        if (predictor != 1) {
            int colors = this.colors;
            int bitsPerComponent = this.bitsPerComponent;
            // Rounded up to at least one byte, so sub-byte formats such as 1-bit gray compare
            // against the previous byte.
            int bytesPerPixel = (colors * bitsPerComponent + 7) / 8;
            int length = row.length;
            if (predictor != 2) {
                // Filter byte 1 selects Sub, 2 Up, 3 Average and 4 Paeth. Byte 0 (predictor 10)
                // and any other value reach the default case and leave the row unchanged.
                switch (predictor) {
                    case 11:
                        for (int k = bytesPerPixel; k < length; k++) {
                            // Adds the already-decoded byte one pixel to the left. Java byte
                            // addition wraps modulo 256.
                            row[k] += row[k - bytesPerPixel];
                        }
                        break;
                    case 12:
                        for (int k = 0; k < length; k++) {
                            row[k] = (byte) (((row[k] & 255) + (prevRow[k] & 255)) & 255);
                        }
                        break;
                    case 13:
                        for (int k = 0; k < length; k++) {
                            int raw = row[k] & 255;
                            int leftIndex = k - bytesPerPixel;
                            // Adds the floor average of left and up. For example, left 10 and up
                            // 21 average to 15, and a raw value of 3 decodes to 18.
                            row[k] = (byte) ((((leftIndex >= 0 ? row[leftIndex] & 255 : 0) + (prevRow[k] & 255)) / 2 + raw) & 255);
                        }
                        break;
                    case 14:
                        for (int k = 0; k < length; k++) {
                            int raw = row[k] & 255;
                            int leftIndex = k - bytesPerPixel;
                            int left;
                            if (leftIndex >= 0) {
                                left = row[leftIndex] & 255;
                            } else {
                                left = 0;
                            }
                            int up = prevRow[k] & 255;
                            int upLeft;
                            if (leftIndex >= 0) {
                                upLeft = prevRow[leftIndex] & 255;
                            } else {
                                upLeft = 0;
                            }
                            // Paeth predictor: with left 50, up 60 and upLeft 40, the estimate is
                            // 70 and the distances are 20, 10 and 30, so up is added. Ties prefer
                            // left, then up.
                            int estimate = left + up - upLeft;
                            int distLeft = Math.abs(estimate - left);
                            int distUp = Math.abs(estimate - up);
                            int distUpLeft = Math.abs(estimate - upLeft);
                            if (distLeft <= distUp && distLeft <= distUpLeft) {
                                row[k] = (byte) ((raw + left) & 255);
                            } else if (distUp <= distUpLeft) {
                                row[k] = (byte) ((raw + up) & 255);
                            } else {
                                row[k] = (byte) ((raw + upLeft) & 255);
                            }
                        }
                        break;
                    default:
                        break;
                }
            } else if (bitsPerComponent == 8) {
                // TIFF predictor with 8-bit samples: each byte adds the byte one pixel to its
                // left.
                for (int k = bytesPerPixel; k < length; k++) {
                    row[k] = (byte) ((row[k] & 255) + (row[k - bytesPerPixel] & 255));
                }
            } else if (bitsPerComponent == 16) {
                // 16-bit samples are big-endian pairs. Each sample adds the sample one pixel left,
                // and the carry moves into the high byte: 0x00FF plus 0x0001 gives 0x0100. Bits
                // above 16 are dropped.
                for (int k = bytesPerPixel; k < length - 1; k += 2) {
                    int current = ((row[k] & 255) << 8) + (row[k + 1] & 255);
                    int leftIndex = k - bytesPerPixel;
                    int sum = ((row[leftIndex] & 255) << 8) + (row[leftIndex + 1] & 255) + current;
                    row[k] = (byte) ((sum >> 8) & 255);
                    row[k + 1] = (byte) (sum & 255);
                }
            } else if (bitsPerComponent == 1 && colors == 1) {
                // For 1-bit gray, each bit is added modulo 2 to the decoded bit before it, and the
                // very first bit of the row is kept. At bit 7 the left bit is the lowest bit of
                // the previous, already-decoded byte.
                for (int k = 0; k < length; k++) {
                    for (int bit = 7; bit >= 0; bit--) {
                        byte value = row[k];
                        int currentBit = (value >> bit) & 1;
                        if (k != 0 || bit != 7) {
                            int leftBit = (bit == 7 ? row[k - 1] : value >> (bit + 1)) & 1;
                            if (((currentBit + leftBit) & 1) == 0) {
                                row[k] = (byte) (value & ~(1 << bit));
                            } else {
                                row[k] = (byte) (value | (1 << bit));
                            }
                        }
                    }
                }
            } else {
                // Other bit depths are decoded sample by sample, adding the sample `colors`
                // positions earlier, masked to bitsPerComponent bits, while the other bits of the
                // byte are kept. For 4-bit gray, sample 1 sits at shift 0 of byte 0 and its left
                // sample at shift 4.
                int end = this.columns * colors;
                for (int sample = colors; sample < end; sample++) {
                    int bitOffset = sample * bitsPerComponent;
                    int byteIndex = bitOffset / 8;
                    int shift = 8 - bitOffset % 8 - bitsPerComponent;
                    int leftBitOffset = (sample - colors) * bitsPerComponent;
                    int leftByteIndex = leftBitOffset / 8;
                    int leftShift = 8 - leftBitOffset % 8 - bitsPerComponent;
                    byte value = row[byteIndex];
                    int mask = (1 << bitsPerComponent) - 1;
                    row[byteIndex] = (byte) (((((value >>> shift) & mask) + ((row[leftByteIndex] >>> leftShift) & mask)) & mask) << shift | ~(mask << shift) & value);
                }
            }
        }
        // Only the decoded row data is written. The filter byte is never passed on.
        this.out.write(this.currentRow);
        // The decoded row becomes the reference for the next row. The old reference buffer is
        // reused and is overwritten as new bytes arrive.
        byte[] swap = this.previousRow;
        this.previousRow = this.currentRow;
        this.currentRow = swap;
        this.bufferCount = 0;
        this.filterTypeRead = false;
    }

    @Override
    public final void flush() throws IOException {
        if (this.bufferCount > 0) {
            byte[] row = this.currentRow;
            int i = this.bufferCount;
            // For a 300-byte row with 120 bytes buffered, bytes 120 to 299 are zeroed before
            // decoding.
            Arrays.fill(row, i, this.rowBytes, (byte) 0);
            writeRow();
        }
        super.flush();
    }

    @Override
    public final void write(int b) {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public final void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public final void write(byte[] data, int offset, int count) throws IOException {
        int end = offset + count;
        while (offset < end) {
            if (this.hasFilterByte && this.bufferCount == 0 && !this.filterTypeRead) {
                // Filter bytes 0–4 become predictors 10–14, and writeRow switches on that value.
                this.predictor = data[offset] + 10;
                this.filterTypeRead = true;
                offset++;
            } else {
                // Copies as much as fits in the row or remains in the input. One call can
                // therefore fill and emit several rows, or leave a partial row for the next call.
                int min = Math.min(this.rowBytes - this.bufferCount, end - offset);
                System.arraycopy(data, offset, this.currentRow, this.bufferCount, min);
                this.bufferCount += min;
                offset += min;
                if (this.bufferCount == this.currentRow.length) {
                    writeRow();
                }
            }
        }
    }
}
