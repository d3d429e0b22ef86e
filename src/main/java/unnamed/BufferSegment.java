/*
 * A fixed 8192-byte chunk in a circular, doubly linked list of segments, whose readable bytes lie
 * between pos and limit. push links a segment in right after this one; pop unlinks this one and
 * returns its successor, or null when it was alone. share returns a second segment over the same
 * array and marks both shared. writeTo moves bytes into a sink segment, compacting the sink first
 * when they would not fit after its limit.
 */
package unnamed;

import kotlin.collections.ArraysKt;

public final class BufferSegment {
    public final byte[] data;
    /**
     * True only for segments that allocated their own array. Segments made by share never own it,
     * so writeTo rejects them as a sink.
     */
    public final boolean owner;
    public BufferSegment prev;
    public BufferSegment next;
    public int pos;
    public int limit;
    /**
     * Set once the array is visible through another segment; a shared sink is never compacted in
     * writeTo.
     */
    public boolean shared;

    public BufferSegment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    /**
     * Both links must be set: a segment that is not in a list fails the null checks.
     */
    public final BufferSegment pop() {
        BufferSegment bufferSegment = this.next;
        // A segment whose next is itself is the only member, so null is returned to signal that
        // the list is now empty.
        if (bufferSegment == this) {
            bufferSegment = null;
        }
        BufferSegment bufferSegment2 = this.prev;
        Preconditions2.checkNotNull(bufferSegment2);
        bufferSegment2.next = this.next;
        BufferSegment bufferSegment3 = this.next;
        Preconditions2.checkNotNull(bufferSegment3);
        bufferSegment3.prev = this.prev;
        this.next = null;
        this.prev = null;
        return bufferSegment;
    }

    public final void push(BufferSegment bufferSegment) {
        Preconditions2.checkNotNullParameter(bufferSegment, "segment");
        // The new segment is placed between this and its old next; this.next must already be set,
        // so the list has to be circular beforehand.
        bufferSegment.prev = this;
        bufferSegment.next = this.next;
        BufferSegment bufferSegment2 = this.next;
        Preconditions2.checkNotNull(bufferSegment2);
        bufferSegment2.prev = bufferSegment;
        this.next = bufferSegment;
    }

    public final BufferSegment share() {
        this.shared = true;
        return new BufferSegment(this.data, this.pos, this.limit, true);
    }

    public final void writeTo(BufferSegment bufferSegment, int i) {
        Preconditions2.checkNotNullParameter(bufferSegment, "sink");
        byte[] bArr = bufferSegment.data;
        if (!bufferSegment.owner) {
            throw new IllegalStateException("only owner can write");
        }
        int i2 = bufferSegment.limit;
        // Example: a sink with pos 1000 and limit 8000, receiving 500 bytes, would need 8500
        // bytes. Its 7000 readable bytes move to the start (pos 0, limit 7000) and the 500 then
        // fit. If limit + byteCount - pos still exceeds 8192, or the sink is shared, the call
        // throws instead.
        if (i2 + i > 8192) {
            if (bufferSegment.shared) {
                throw new IllegalArgumentException();
            }
            int i3 = bufferSegment.pos;
            if ((i2 + i) - i3 > 8192) {
                throw new IllegalArgumentException();
            }
            ArraysKt.copyInto(bArr, bArr, 0, i3, i2);
            bufferSegment.limit -= bufferSegment.pos;
            bufferSegment.pos = 0;
        }
        byte[] bArr2 = this.data;
        int i4 = bufferSegment.limit;
        int i5 = this.pos;
        // Copies byteCount bytes from this.pos into the sink at its limit, then advances both
        // cursors. Nothing here checks that this segment holds that many bytes, so the caller must
        // ensure it.
        ArraysKt.copyInto(bArr2, bArr, i4, i5, i5 + i);
        bufferSegment.limit += i;
        this.pos += i;
    }

    /**
     * Builds a non-owning segment over an existing array, with the pos and limit values given at
     * that moment; share uses it.
     */
    public BufferSegment(byte[] bArr, int i, int i2, boolean z) {
        Preconditions2.checkNotNullParameter(bArr, "data");
        this.data = bArr;
        this.pos = i;
        this.limit = i2;
        this.shared = z;
        this.owner = false;
    }
}
