/*
 * Reads a GIF byte buffer into a GifHeader that describes the image size, the global color table
 * and each frame, without decoding pixel data. parseHeader2 first checks the signature and the
 * logical screen block, then walks the block stream. Extension blocks set the current frame's
 * timing, disposal and transparency; image descriptors record the frame bounds, color table and
 * data offset; the trailer ends the walk. Readers report trouble by setting header.status to 1
 * instead of throwing, and the loops stop once hasError is true. Both buffer and header must be
 * set before parsing, and getShort needs the buffer in GIF's little-endian order.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderParser
{
    public ByteBuffer buffer;
    /**
     * Scratch space for one data sub-block: 256 bytes covers the largest length a single length
     * byte can give, which is 255.
     */
    public final byte[] block;
    /**
     * Length of the last sub-block read by readBlock; 0 marks the block terminator.
     */
    public int blockSize;
    public GifHeader header;
    
    public GifHeaderParser() {
        this.block = new byte[256];
        this.blockSize = 0;
    }
    
    /**
     * A non-zero status means a read failed or the data is not a GIF.
     */
    public final boolean hasError() {
        return this.header.status != 0;
    }
    
    /**
     * Returns 0..255. On underflow it flags the error and returns 0, which callers then treat like
     * a terminator.
     */
    public final int readByte() {
        try {
            return this.buffer.get() & 0xFF;
        }
        catch (Exception ex) {
            this.header.status = 1;
            return 0;
        }
    }
    
    /**
     * A sub-block is a length byte followed by that many bytes, copied into block. The loop asks
     * for all remaining bytes in one get, so a short buffer throws and sets the error status.
     */
    public final void readBlock() {
        this.blockSize = this.readByte();
        if (this.blockSize > 0) {
            int i = 0;
            try {
                while (i < this.blockSize) {
                    final int value = this.blockSize - i;
                    this.buffer.get(this.block, i, value);
                    i += value;
                }
            }
            catch (Exception ex) {
                this.header.status = 1;
            }
        }
    }
    
    /**
     * Each entry is three bytes, R, G and B, packed into an opaque ARGB int; for example 0x12,
     * 0x34, 0x56 give 0xFF123456. The table has 256 slots so any index byte can address it, and
     * slots past colorCount stay 0. If the buffer runs short, the error is flagged and null is
     * returned.
     */
    public final int[] readColorTable(final int colorCount) {
        final byte[] rgb = new byte[colorCount * 3];
        int[] table = null;
        try {
            this.buffer.get(rgb);
            table = new int[256];
            for (int i = 0, j = 0; i < colorCount; ++i) {
                final int greenIndex = j + 1;
                final int red = rgb[j] & 0xFF;
                final int blueIndex = greenIndex + 1;
                final int green = rgb[greenIndex] & 0xFF;
                j = blueIndex + 1;
                table[i] = ((red << 16 | 0xFF000000) | green << 8 | (rgb[blueIndex] & 0xFF));
            }
            return table;
        }
        catch (BufferUnderflowException ex) {
            this.header.status = 1;
            return table;
        }
    }
    
    /**
     * Skips a chain of sub-blocks by reading each length byte and jumping that far, clamped to the
     * buffer limit, until a zero length. A read error also yields 0 and ends the loop.
     */
    public final void skipBlock() {
        int size;
        do {
            size = this.readByte();
            ((Buffer)this.buffer).position(Math.min(this.buffer.position() + size, this.buffer.limit()));
        } while (size > 0);
    }
    
    public final GifHeader parseHeader2() {
        if (this.buffer == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        if (!this.hasError()) {
            final StringBuilder sb = new StringBuilder();
            // The first six bytes are the signature and version; only the first three are checked.
            for (int i = 0; i < 6; ++i) {
                sb.append((char)this.readByte());
            }
            if (!sb.toString().startsWith("GIF")) {
                this.header.status = 1;
            }
            else {
                // Logical screen width and height.
                this.header.width = this.buffer.getShort();
                this.header.height = this.buffer.getShort();
                final int packedFields = this.readByte();
                final GifHeader header = this.header;
                // Packed byte: the top bit says a global color table follows, and the low three
                // bits n give 2^(n+1) entries, so 0b101 gives 64.
                header.globalColorTableFlag = ((packedFields & 0x80) != 0x0);
                final GifHeader header2 = this.header;
                header2.globalColorTableSize = (int)Math.pow(2.0, (packedFields & 0x7) + 1);
                this.header.backgroundColorIndex = this.readByte();
                // The next header byte is read and not kept
                this.readByte();
                if (this.header.globalColorTableFlag && !this.hasError()) {
                    final GifHeader header3 = this.header;
                    header3.globalColorTable = this.readColorTable(header3.globalColorTableSize);
                    final GifHeader header4 = this.header;
                    if (!this.hasError()) {
                        // The background color is looked up only after an error-free read, because
                        // a failed read leaves the table null.
                        header4.backgroundColor = header4.globalColorTable[this.header.backgroundColorIndex];
                    }
                }
            }
        }
        if (!this.hasError()) {
            int done = 0;
            while (done == 0 && !this.hasError() && this.header.frameCount <= Integer.MAX_VALUE) {
                final int code = this.readByte();
                nextBlock: {
                    // Block introducers: 33 (0x21) starts an extension, 44 (0x2C) an image
                    // descriptor and 59 (0x3B) the trailer. Any other byte marks the data as
                    // corrupt.
                    if (code != 33) {
                        if (code != 44) {
                            if (code != 59) {
                                this.header.status = 1;
                                continue;
                            }
                            done = 1;
                            continue;
                        }
                        else {
                            final GifHeader header5 = this.header;
                            // A frame created by a preceding graphic control extension is reused
                            // so its timing stays with the image; otherwise a new frame is made.
                            if (header5.currentFrame == null) {
                                header5.currentFrame = new GifFrame();
                            }
                            this.header.currentFrame.x = this.buffer.getShort();
                            this.header.currentFrame.y = this.buffer.getShort();
                            this.header.currentFrame.width = this.buffer.getShort();
                            this.header.currentFrame.height = this.buffer.getShort();
                            // Image flags: bit 0x80 means a local color table, bit 0x40 means
                            // interlaced, and the low three bits give the local table size, as for
                            // the global one.
                            final int imageFlags = this.readByte();
                            final boolean hasLocalTable = (imageFlags & 0x80) != 0x0;
                            final int localTableSize = (int)Math.pow(2.0, (imageFlags & 0x7) + 1);
                            final GifFrame currentFrame = this.header.currentFrame;
                            currentFrame.interlace = ((imageFlags & 0x40) != 0x0);
                            if (hasLocalTable) {
                                currentFrame.lct = this.readColorTable(localTableSize);
                            }
                            else {
                                currentFrame.lct = null;
                            }
                            // Records where the image data starts so a decoder can return to it.
                            // The LZW code size byte and the data sub-blocks are then skipped.
                            this.header.currentFrame.bufferFrameStart = this.buffer.position();
                            this.readByte();
                            this.skipBlock();
                            // A frame whose data could not be skipped is neither counted nor
                            // added.
                            if (this.hasError()) {
                                continue;
                            }
                            final GifHeader header6 = this.header;
                            ++header6.frameCount;
                            header6.frames.add(this.header.currentFrame);
                        }
                    }
                    else {
                        // Extension labels: 249 (0xF9) is graphic control, 254 (0xFE) a comment,
                        // 255 (0xFF) an application block and 1 a plain text block. Any other
                        // label is skipped.
                        final int label = this.readByte();
                        if (label != 1) {
                            if (label != 249) {
                                if (label != 254) {
                                    if (label != 255) {
                                        this.skipBlock();
                                    }
                                    else {
                                        // Application extension: the first sub-block holds the
                                        // 11-byte identifier.
                                        this.readBlock();
                                        final StringBuilder sb2 = new StringBuilder();
                                        for (int j = 0; j < 11; ++j) {
                                            sb2.append((char)this.block[j]);
                                        }
                                        // For NETSCAPE2.0, the data sub-blocks are consumed one at
                                        // a time until a zero-length terminator or an error.
                                        if (sb2.toString().equals("NETSCAPE2.0")) {
                                            while (true) {
                                                this.readBlock();
                                                if (this.block[0] == 1) {
                                                    final byte low = this.block[1];
                                                    final byte high = this.block[2];
                                                }
                                                if (this.blockSize <= 0) {
                                                    break nextBlock;
                                                }
                                                if (this.hasError()) {
                                                    break nextBlock;
                                                }
                                            }
                                        }
                                        // Other application extensions are skipped whole.
                                        this.skipBlock();
                                    }
                                    break nextBlock;
                                }
                                this.skipBlock();
                                break nextBlock;
                            }
                            // Graphic control extension: starts a new frame for the next image
                            // descriptor to fill. The first byte read is the sub-block size and
                            // the last one is the terminator.
                            this.header.currentFrame = new GifFrame();
                            this.readByte();
                            final int controlFlags = this.readByte();
                            final GifFrame currentFrame2 = this.header.currentFrame;
                            // The disposal method sits in bits 2-4; 0, meaning unspecified, is
                            // stored as 1.
                            if ((currentFrame2.dispose = (controlFlags & 0x1C) >> 2) == 0) {
                                currentFrame2.dispose = 1;
                            }
                            currentFrame2.transparency = ((controlFlags & 0x1) != 0x0);
                            final short rawDelay = this.buffer.getShort();
                            short delay;
                            // The delay is in hundredths of a second, and values below 2 become
                            // 10. It is stored in milliseconds, so 5 becomes 50 and 0 becomes 100.
                            if ((delay = rawDelay) < 2) {
                                delay = 10;
                            }
                            final GifFrame currentFrame3 = this.header.currentFrame;
                            currentFrame3.delay = delay * 10;
                            currentFrame3.transIndex = this.readByte();
                            this.readByte();
                        }
                        else {
                            this.skipBlock();
                        }
                    }
                }
            }
            if (this.header.frameCount < 0) {
                this.header.status = 1;
            }
        }
        // The header is returned even on failure; callers must check its status.
        return this.header;
    }
}
