/*
 * A segment of slot cells, with SemaphoreConfig.segmentSize slots, linked to a previous segment
 * and carrying an id. Cancelling a slot overwrites it with the shared cancelled marker and then
 * calls onSlotCleared.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends CalendarItem {
    public final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment previous, int pointers) {
        super(id, previous, pointers);
        this.slots = new AtomicReferenceArray(SemaphoreConfig.segmentSize);
    }

    @Override // unnamed.CalendarItem
    public final int getSegmentSize() {
        return SemaphoreConfig.segmentSize;
    }

    @Override // unnamed.CalendarItem
    public final void setSlot(int index, CancellationContext context) {
        PatternFormatter cancelled = SemaphoreConfig.cancelledSlot;
        // Every cancellation stores the same marker object, whatever context is passed.
        this.slots.set(index, cancelled);
        onSlotCleared();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + id + ", hashCode=" + hashCode() + ']';
    }
}
