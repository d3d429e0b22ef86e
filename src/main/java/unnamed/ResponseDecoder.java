/*
 * Holds the mutable state of a decoder that writes to an OutputSink: two fixed flags, two
 * SparseArray tables, an active and a pending HeaderState, and a 128-byte buffer handed to a
 * LongRingBuffer. The constructor only builds these holders. All positional and status fields keep
 * Java defaults, except isLast and closed, which are cleared explicitly.
 */
package unnamed;

import android.util.SparseArray;

public final class ResponseDecoder {

    public final OutputSink output;

    public final boolean primaryFlag;

    public final boolean secondaryFlag;

    public final SparseArray primaryTable;

    public final SparseArray secondaryTable;

    public HeaderState activeState;

    public HeaderState pendingState;

    public final LongRingBuffer ringBuffer;

    public byte[] buffer;
    public int length;
    public int kind;
    public long limit;
    public long offset;
    public long position;
    public long timestamp;
    public boolean isFirst;
    public boolean marked;
    public boolean isLast;
    public boolean closed;

    public ResponseDecoder(OutputSink output, boolean primaryFlag, boolean secondaryFlag) {
        this.output = output;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.primaryTable = new SparseArray();
        this.secondaryTable = new SparseArray();
        this.activeState = new HeaderState();
        this.pendingState = new HeaderState();
        this.buffer = new byte[128];
        this.ringBuffer = new LongRingBuffer(this.buffer, 0, 0);
        this.isLast = false;
        this.closed = false;
        // pendingState begins neither complete nor populated.
        HeaderState state = this.pendingState;
        state.complete = false;
        state.populated = false;
    }
}
