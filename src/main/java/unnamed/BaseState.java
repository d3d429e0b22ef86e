/*
 * Keeps DelayedTask3 nodes in an array-backed binary min-heap ordered by their compareTo, with the
 * node count held in a volatile field reached through an atomic field updater. push appends a node
 * and sifts it up; pop removes the node at any slot by moving the last node into that slot and
 * sifting it up or down. swap rewrites the index field of both nodes it moves, so a stored node's
 * index matches its slot and can be passed back to pop.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BaseState {

    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(BaseState.class, "_size$volatile");
    private volatile int _size$volatile;

    /**
     * Allocated by the first push; slots from the current size to the end hold null.
     */
    public DelayedTask3[] heap;

    public final void push(final DelayedTask3 node) {
        // The cast means this object must also be a Heap.
        node.setHeap((Heap) this);

        DelayedTask3[] heapLocal = this.heap;

        if (heapLocal == null) {
            heapLocal = this.heap = new DelayedTask3[4];
        } else if (sizeUpdater.get(this) >= heapLocal.length) {
            // Doubles capacity when full, so 4 nodes in 4 slots grow to 8 slots, with existing
            // nodes kept at their indices.
            Object[] os = Arrays.copyOf(heapLocal, sizeUpdater.get(this) * 2);
            Preconditions.checkNotNullExpressionValue(os, "copyOf(...)");
            heapLocal = (DelayedTask3[]) os;
            this.heap = heapLocal;
        }

        final int i = sizeUpdater.get(this);
        sizeUpdater.set(this, i + 1);
        heapLocal[i] = node;
        // Recording the slot lets later swaps and pop(index) locate this node.
        node.index = i;
        siftUp(i);
    }

    /**
     * Removes and returns the node at slot i, which must be below the current size.
     */
    public final DelayedTask3 pop(int i) {
        final DelayedTask3[] heapLocal = heap;
        Preconditions.requireNonNull(heapLocal);
        // After the decrement, the size equals the slot of the last node.
        sizeUpdater.set(this, sizeUpdater.get(this) - 1);

        // When i is the last slot, nothing needs reordering; otherwise the last node moves into
        // slot i and the removed node ends up in the last slot.
        if (i < sizeUpdater.get(this)) {
            // Parent of i, taken before the swap; for i = 5 it is 2.
            final int j = (i - 1) / 2;
            swap(i, sizeUpdater.get(this));

            siftDown:
            {
                // A moved-in node smaller than its parent can only move up, so sifting down is
                // skipped.
                if (i > 0) {
                    DelayedTask3 tmp = heapLocal[i];
                    Preconditions.requireNonNull(tmp);
                    DelayedTask3 gmTmp = heapLocal[j];
                    Preconditions.requireNonNull(gmTmp);
                    if (tmp.compareTo(gmTmp) < 0) {
                        swap(i, j);
                        siftUp(j);
                        break siftDown;
                    }
                }

                while (true) {
                    // The children of i are 2i+1 and 2i+2; for i = 1 they are 3 and 4.
                    int child = 2 * i;
                    int left = child + 1;
                    if (left >= sizeUpdater.get(this)) {
                        break;
                    }
                    DelayedTask3[] current = this.heap;
                    Preconditions.requireNonNull(current);
                    child += 2;

                    if (child < sizeUpdater.get(this)) {
                        DelayedTask3 first = current[child];
                        Preconditions.requireNonNull(first);
                        DelayedTask3 other = current[left];
                        Preconditions.requireNonNull(other);
                        // The right child is chosen only when strictly smaller, so ties go left.
                        if (first.compareTo(other) >= 0) {
                            child = left;
                        }
                    } else {
                        child = left;
                    }

                    DelayedTask3 idx = current[i];
                    Preconditions.requireNonNull(idx);
                    DelayedTask3 childtmp = current[child];
                    Preconditions.requireNonNull(childtmp);
                    if (idx.compareTo(childtmp) <= 0) {
                        break;
                    }
                    swap(i, child);
                    i = child;
                }
            }

            // The removed node now sits at slot size; it is detached, given index -1, and its slot
            // is cleared.
            DelayedTask3 result = heapLocal[sizeUpdater.get(this)];
            Preconditions.requireNonNull(result);
            result.setHeap((Heap) null);
            result.index = -1;
            heapLocal[sizeUpdater.get(this)] = null;
            return result;
        } else {
            DelayedTask3 result = heapLocal[sizeUpdater.get(this)];
            Preconditions.requireNonNull(result);
            result.setHeap((Heap) null);
            result.index = -1;
            heapLocal[sizeUpdater.get(this)] = null;
            return result;
        }
    }

    /**
     * Climbs while the parent compares greater; equal keys stop the climb.
     */
    public final void siftUp(int i) {
        while (i > 0) {
            final DelayedTask3[] heapLocal = this.heap;
            Preconditions.requireNonNull(heapLocal);
            int p = (i - 1) / 2;
            Comparable tmp = heapLocal[p];
            Preconditions.requireNonNull(tmp);
            DelayedTask3 gmTmp = heapLocal[i];
            Preconditions.requireNonNull(gmTmp);
            if (tmp.compareTo(gmTmp) <= 0) break;
            swap(i, p);
            i = p;
        }
    }

    public final void swap(final int i, final int j) {
        final DelayedTask3[] heapLocal = this.heap;
        Preconditions.requireNonNull(heapLocal);
        final DelayedTask3 iTmp = heapLocal[j];
        Preconditions.requireNonNull(iTmp);
        final DelayedTask3 jTmp = heapLocal[i];
        Preconditions.requireNonNull(jTmp);
        heapLocal[i] = iTmp;
        heapLocal[j] = jTmp;
        iTmp.index = i;
        jTmp.index = j;
    }

}
