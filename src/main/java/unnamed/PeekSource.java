/*
 * Copies bytes from the upstream buffer starting at its own position, without consuming them. It
 * asks upstream to load more data as reads move past what is buffered. The saved head segment and
 * its pos detect any read on upstream since the snapshot, and once that happens later reads fail.
 * close only sets the flag, and timeouts come from upstream.
 */
package unnamed;

import okio.Timeout;

/**
 * A source which peeks into a prefix of a {@link BufferedSource} while leaving that source intact.
 */
public final class PeekSource implements Source {
    public final Buffer2 buffer;
    public final BufferedSource upstream;

    public boolean closed;
    public long position;
    public BufferSegment segment;
    public int segmentPosition;

    public PeekSource(BufferedSource upstream) {
        this.upstream = upstream;
        this.buffer = upstream.buffer();
        this.segment = buffer.head;
        // -1 marks a buffer that was empty at construction; the snapshot is then taken on the
        // first read that finds data.
        this.segmentPosition = segment != null ? segment.pos : -1;
    }

    @Override
    public final long read2(Buffer2 sink, long byteCount) {
        Preconditions.checkNotNull(sink, "sink");
        if (closed) throw new IllegalStateException("closed");

        BufferSegment otherSegment = this.segment;
        if (otherSegment != null
            && (otherSegment != buffer.head || segmentPosition != Preconditions.requireNonNull(buffer.head).pos)) {
            throw new IllegalStateException("Peek source is invalid because upstream source was used");
        }
        // Asks for at least one byte past position; -1 means upstream is exhausted.
        if (!upstream.request(position + 1)) {
            return -1L;
        }

        if (segment == null && buffer.head != null) {
            segment = buffer.head;
            segmentPosition = buffer.head.pos;
        }

        // Copies up to byteCount bytes past position; with byteCount 8192, size 10000 and position
        // 8192, 1808 bytes are copied.
        long toCopy = Math.min(byteCount, buffer.size - position);
        // copyTo leaves the upstream buffer unchanged, and only this source's position advances.
        buffer.copyTo(sink, position, toCopy);
        position += toCopy;
        return toCopy;
    }

    @Override
    public final Timeout timeout() {
        return upstream.timeout();
    }

    @Override
    public final void close() {
        closed = true;
    }
}
