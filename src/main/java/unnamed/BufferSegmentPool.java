/*
 * Pool of reusable BufferSegments split into stripes, chosen by thread id to reduce contention.
 * Each stripe is a linked list whose head's limit stores the total pooled byte count. The
 * EMPTY_SEGMENT marker is swapped in with getAndSet to claim a stripe while it is updated. If a
 * stripe is already claimed, recycle drops the segment and take allocates a new one rather than
 * waiting.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BufferSegmentPool {
    public static final BufferSegment EMPTY_SEGMENT;
    public static final int STRIPE_COUNT;
    public static final AtomicReference[] segmentPools;

    static {
        BufferSegment emptySegment = new BufferSegment(new byte[0], 0, 0, false);
        EMPTY_SEGMENT = emptySegment;
        // Highest power of two not above twice the processor count minus one, e.g. 4 cores gives
        // 7, which rounds down to 4 stripes, so the count minus one works as a bit mask.
        int stripeCount = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        STRIPE_COUNT = stripeCount;
        AtomicReference[] references = new AtomicReference[stripeCount];
        for(int index = 0; index < stripeCount; ++index) {
            references[index] = new AtomicReference();
        }
        segmentPools = references;
    }

    public static final void recycle(BufferSegment segment) {
        KotlinIntrinsics.checkNotNull(segment, "segment");
        // Only detached segments may be pooled, so a segment still linked into a list is rejected.
        if(segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Shared segments are never pooled; recycle ignores them.
        if(!segment.shared) {
            // The thread id masked by the stripe count picks the stripe, e.g. id 13 with 4 stripes
            // gives stripe 1.
            int stripe = (int)(Thread.currentThread().getId() & ((long)(BufferSegmentPool.STRIPE_COUNT - 1)));
            AtomicReference reference = BufferSegmentPool.segmentPools[stripe];
            BufferSegment empty = BufferSegmentPool.EMPTY_SEGMENT;
            BufferSegment first = (BufferSegment)reference.getAndSet(empty);
            if(first == empty) {
                return;
            }
            int pooledSize = first == null ? 0 : first.limit;
            // Pooling stops at 65536 bytes, and each segment counts as 8192, so a stripe holds at
            // most 8 segments; when full, the previous head is put back and the new segment is
            // dropped.
            if(pooledSize >= 0x10000) {
                reference.set(first);
                return;
            }
            segment.next = first;
            segment.pos = 0;
            // The new head records the running total, e.g. a stripe holding 16384 bytes gets a
            // head with limit 24576.
            segment.limit = pooledSize + 0x2000;
            reference.set(segment);
        }
    }

    public static final BufferSegment take() {
        BufferSegment result;
        int stripe = (int)(Thread.currentThread().getId() & ((long)(BufferSegmentPool.STRIPE_COUNT - 1)));
        AtomicReference reference = BufferSegmentPool.segmentPools[stripe];
        BufferSegment empty = BufferSegmentPool.EMPTY_SEGMENT;
        BufferSegment first = (BufferSegment)reference.getAndSet(empty);
        // Another thread holds this stripe, so a new segment is made and the marker is left for
        // that holder to replace.
        if(first == empty) {
            result = new BufferSegment();
        }
        else if(first == null) {
            // Putting null back releases the claim on an empty stripe.
            reference.set(null);
            result = new BufferSegment();
        }
        else {
            // Popping the head leaves the next segment as head, still carrying its own earlier
            // total, e.g. 24576 drops back to 16384.
            reference.set(first.next);
            first.next = null;
            first.limit = 0;
            result = first;
        }
        return result;
    }
}
