package unnamed;

/**
 * An entry of a {@link BinaryHeap}: ordered by {@link Comparable#compareTo}, it keeps its slot in
 * the heap's array ({@code index}, -1 once it has left the heap) and the heap it sits in (null
 * once removed).
 */
public abstract class HeapNode implements Comparable {
    public int index = -1;
    public TimestampedValue heap;

    public void setHeap(TimestampedValue heap) {
        this.heap = heap;
    }
}
