/*
 * Presents the payload of a header block split across frames as one continuous stream. read2
 * drains the current frame's bytes, then skips that frame's padding and parses the next frame
 * header from the shared BufferedSource. The fields carry state between calls: bytesLeft counts
 * unread payload in the current frame, and flags and streamId come from the last header read. Each
 * following header must have type 9 and the same stream id as the one before.
 */
package unnamed;

import okio.Buffer;
import okio.Timeout;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ContinuationSource implements Source {
    public int bytesLeft;
    public byte flags;
    public final BufferedSource source;
    public short padding;
    public int length;
    public int streamId;

    public ContinuationSource(BufferedSource source) {
        this.source = source;
    }

    @Override // unnamed.Source
    public final void close() {
    }

    @Override // unnamed.Source
    public final long read2(Buffer sink, long byteCount) {
        while (true) {
            int remaining = this.bytesLeft;
            BufferedSource source = this.source;
            if (remaining != 0) {
                // Reads at most byteCount bytes per call, and never past the current frame.
                long read = source.read2(sink, Math.min(byteCount, remaining));
                if (read == -1) {
                    return -1L;
                }
                // read is at most remaining, so the narrowing cast fits and bytesLeft never drops
                // below zero; with 100 left and 60 read, 40 remain for the next call.
                this.bytesLeft -= (int) read;
                return read;
            }
            source.skip(this.padding);
            this.padding = (short) 0;
            // Flag bit 4 on the last header read marks the end of the block, so no further frame
            // is pulled and the stream reports end.
            if ((this.flags & 4) != 0) {
                return -1L;
            }
            int previousStreamId = this.streamId;
            this.length = this.bytesLeft = FrameReader.readMedium(source);
            byte type = (byte) (source.readByte() & 255);
            this.flags = (byte) (source.readByte() & 255);
            Logger logger = FrameReader.logger;
            if (logger.isLoggable(Level.FINE)) {
                logger.fine(FrameUtils.formatHeader(true, this.streamId, this.length, type, this.flags));
            }
            // Masking with Integer.MAX_VALUE clears the reserved top bit, leaving the 31-bit
            // stream id.
            int streamId = source.readInt() & Integer.MAX_VALUE;
            this.streamId = streamId;
            if (type != 9) {
                FrameUtils.fail("%s != TYPE_CONTINUATION", Byte.valueOf(type));
                throw null;
            } else if (streamId != previousStreamId) {
                FrameUtils.fail("TYPE_CONTINUATION streamId changed");
                throw null;
            }
        }
    }

    @Override // unnamed.Source
    public final Timeout timeout() {
        return this.source.timeout();
    }
}
