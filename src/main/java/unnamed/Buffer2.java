package unnamed;

import java.io.EOFException;

/**
 * A queue of bytes held in a ring of segments: writers append at the tail segment, readers take
 * from the head one. Moving bytes between buffers copies whole runs of a segment at a time. Used
 * by the network streams and sinks as their in-memory buffer.
 */
public final class Buffer2 {
    /** The oldest segment, or null when empty. */
    public BufferSegment head;
    /** How many bytes the buffer holds. */
    public long size;

    /** The tail segment with room for minimumCapacity more bytes, appending a new one if needed. */
    public BufferSegment writableSegment(int minimumCapacity) {
        if (minimumCapacity < 1 || minimumCapacity > 8192) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (this.head == null) {
            BufferSegment segment = new BufferSegment();
            segment.next = segment;
            segment.prev = segment;
            this.head = segment;
            return segment;
        }
        BufferSegment tail = this.head.prev;
        if (tail.limit + minimumCapacity > 8192 || !tail.owner || tail.shared) {
            BufferSegment segment = new BufferSegment();
            tail.push(segment);
            return segment;
        }
        return tail;
    }

    /** Removes and returns the next byte; EOFException when the buffer is empty. */
    public byte readByte() throws EOFException {
        if (this.size == 0L) {
            throw new EOFException();
        }
        BufferSegment segment = this.head;
        byte b = segment.data[segment.pos++];
        this.size--;
        if (segment.pos == segment.limit) {
            this.head = segment.pop();
        }
        return b;
    }

    /** Moves up to byteCount bytes into sink from the head segment; -1 when empty. */
    public int read(byte[] sink, int offset, int byteCount) {
        BufferSegment segment = this.head;
        if (segment == null) {
            return -1;
        }
        int n = Math.min(byteCount, segment.limit - segment.pos);
        System.arraycopy(segment.data, segment.pos, sink, offset, n);
        segment.pos += n;
        this.size -= n;
        if (segment.pos == segment.limit) {
            this.head = segment.pop();
        }
        return n;
    }

    /** Moves up to byteCount bytes to the end of sink; returns how many, or -1 when empty. */
    public long read(Buffer2 sink, long byteCount) {
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (this.size == 0L) {
            return -1L;
        }
        long n = Math.min(byteCount, this.size);
        sink.write(this, n);
        return n;
    }

    /** Moves byteCount bytes from the head of source to the end of this buffer. */
    public void write(Buffer2 source, long byteCount) {
        if (byteCount < 0L || byteCount > source.size) {
            throw new IllegalArgumentException("size=" + source.size + " byteCount=" + byteCount);
        }
        while (byteCount > 0L) {
            BufferSegment segment = source.head;
            int n = (int) Math.min(byteCount, segment.limit - segment.pos);
            BufferSegment tail = writableSegment(n);
            System.arraycopy(segment.data, segment.pos, tail.data, tail.limit, n);
            tail.limit += n;
            segment.pos += n;
            source.size -= n;
            this.size += n;
            byteCount -= n;
            if (segment.pos == segment.limit) {
                source.head = segment.pop();
            }
        }
    }

    /** Copies byteCount bytes starting offset bytes in to the end of out, leaving this unchanged. */
    public void copyTo(Buffer2 out, long offset, long byteCount) {
        if (offset < 0L || byteCount < 0L || offset + byteCount > this.size) {
            throw new IndexOutOfBoundsException("size=" + this.size + " offset=" + offset + " byteCount=" + byteCount);
        }
        BufferSegment segment = this.head;
        while (byteCount > 0L) {
            int available = segment.limit - segment.pos;
            if (offset >= available) {
                offset -= available;
            } else {
                int start = segment.pos + (int) offset;
                int n = (int) Math.min(byteCount, segment.limit - start);
                BufferSegment tail = out.writableSegment(n);
                System.arraycopy(segment.data, start, tail.data, tail.limit, n);
                tail.limit += n;
                out.size += n;
                byteCount -= n;
                offset = 0L;
            }
            segment = segment.next;
        }
    }

    /** Drops byteCount bytes from the head; EOFException when fewer are held. */
    public void skip(long byteCount) throws EOFException {
        while (byteCount > 0L) {
            BufferSegment segment = this.head;
            if (segment == null) {
                throw new EOFException();
            }
            int n = (int) Math.min(byteCount, segment.limit - segment.pos);
            segment.pos += n;
            this.size -= n;
            byteCount -= n;
            if (segment.pos == segment.limit) {
                this.head = segment.pop();
            }
        }
    }
}
