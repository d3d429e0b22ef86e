/*
 * Reads, from the wrapped source, the payload of a block that may span several frames. Each call
 * copies at most 8192 bytes of the current frame. When a frame is used up, the reader skips its
 * padding and ends if that frame's flags had bit 4 set; otherwise it reads the next frame header,
 * which must be of type 9 on the same stream.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class FrameReader implements q16 {

    public int streamId;
    public int remaining;
    public int lastStreamId;
    public final sy source;
    public byte flags;
    public short padding;

    @Override
    public final yd6 a() {
        return this.source.a();
    }

    /**
     * close does nothing; the wrapped source stays open.
     */
    @Override
    public final void close() {}

    @Override
    public final long p(Buffer2 sink, long byteCount) {
        byte duration;
        while (true) {
            int streamId;
            // remaining counts the payload bytes left in the current frame; 0 means a new header
            // must be read.
            if (remaining == 0) {
                this.source.skip(padding);
                padding = 0;
                if ((flags & 4) != 0) {
                    return -1L;
                }

                streamId = this.lastStreamId;
                // The frame length fills both remaining and the streamId field.
                this.streamId = remaining = FrameParser.readLength(source);
                duration = (byte) (255 & source.readByte());
                flags = (byte) (255 & source.readByte());
                Logger logger = FrameParser.logger;
                if (logger.isLoggable(Level.FINE)) {
                    logger.fine(FrameFormat.describeFrame(true, this.lastStreamId, this.streamId, duration, flags));
                }

                // Masking with Integer.MAX_VALUE clears the top bit; for example, 0x80000003
                // becomes 3.
                lastStreamId = source.readInt() & Integer.MAX_VALUE;
                if (duration != 9) {
                    break;
                }

                // Each following frame must carry the same stream id as the one before it.
                if (lastStreamId != streamId) {
                    FrameFormat.protocolError("TYPE_CONTINUATION streamId changed");

                    throw null;
                }

                // Looping back reads payload if the new frame has any, or another header if it is
                // empty.
                continue;
            }

            // The read is capped at the smallest of byteCount, 8192 and the bytes left in this
            // frame, so it never reaches into the next header.
            long read = this.source.p(sink, Math.min(byteCount, Math.min(8192L, remaining)));
            // End of the wrapped source returns -1 without changing remaining.
            if (read == -1L) {

                return -1L;
            }

            this.remaining = (int) (remaining - read);
            return read;
        }
        FrameFormat.protocolError("%s != TYPE_CONTINUATION", duration);
        throw null;
    }

    public FrameReader(sy source) {
        super();
        this.source = source;
    }


}
