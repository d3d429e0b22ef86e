/*
 * An input buffer whose main ByteBuffer grows on demand. ensureSpaceForWrite reallocates through
 * createBuffer according to bufferMode and copies the bytes already written. clear2 and
 * flipBuffers reset or flip the main and supplemental buffers together.
 */
package unnamed;

import com.google.android.exoplayer2.FormatHolder;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class DecoderInputBuffer extends ItemTouchCallback {

    public boolean hasSupplementalData;
    public ByteBuffer data;
    public long timeUs;
    public VideoFrameData cryptoInfo;
    public ByteBuffer supplementalData;
    public final int bufferMode;
    public final FormatHolder formatHolder;

    public DecoderInputBuffer(int bufferReplacementMode) {
        super(1);
        formatHolder = new FormatHolder();
        bufferMode = bufferReplacementMode;
    }

    /**
     * Resets flags and rewinds both buffers for reuse; clear only resets position and limit, so
     * capacity and contents are kept.
     */
    public void clear2() {
        flags = 0;
        if (data != null) {
            ((Buffer) data).clear();
        }
        if (supplementalData != null) {
            ((Buffer) supplementalData).clear();
        }
        hasSupplementalData = false;
    }

    // Mode 1 allocates heap buffers, mode 2 direct buffers; any other mode forbids replacing the buffer.
    public final ByteBuffer createBuffer(int size) {
        if (bufferMode == 1) {
            return ByteBuffer.allocate(size);
        } else if (bufferMode == 2) {
            return ByteBuffer.allocateDirect(size);
        } else {
            int currentCapacity = data == null ? 0 : data.capacity();
            throw new BufferModeException(currentCapacity, size);
        }
    }

    /**
     * Makes sure length more bytes fit after the current position. Example: capacity 100, position
     * 80 and length 50 need 130, so a new 130-byte buffer receives the 80 written bytes; with
     * length 20 the old buffer is kept.
     */
    public final void ensureSpaceForWrite(int length) {
        ByteBuffer currentData = data;
        if (currentData == null) {
            this.data = createBuffer(length);
            return;
        }
        int currentCapacity = currentData.capacity();
        int position = currentData.position();
        int requiredCapacity = position + length;
        if (currentCapacity >= requiredCapacity) {
            this.data = currentData;
            return;
        }
        ByteBuffer newData = createBuffer(requiredCapacity);
        // A new ByteBuffer starts big-endian, so the old buffer's byte order is carried over
        // before any data moves.
        newData.order(currentData.order());
        // Flip makes the written bytes the readable range for put; at position 0 there is nothing
        // to copy.
        if (position > 0) {
            ((Buffer) currentData).flip();
            newData.put(currentData);
        }
        this.data = newData;
    }

    public final void flipBuffers() {
        if (data != null) {
            ((Buffer) data).flip();
        }
        if (supplementalData != null) {
            ((Buffer) supplementalData).flip();
        }
    }

    static {
        androidx.media3.common.MediaLibraryInfo.registerModule("media3.decoder");
    }
}
