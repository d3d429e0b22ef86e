/*
 * An array-backed binary min-heap of HeapNode items ordered by compareTo, in which each node
 * stores its own slot in index so it can be removed from the middle. insert adds a node at the end
 * and sifts it up. removeAt moves the last node into the freed slot and sifts it up or down. Both
 * rely on swap to keep each node's index matched to its slot. The size lives in a volatile field
 * that is read and written through an atomic updater, using a get then a set rather than an atomic
 * increment.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public class BinaryHeap {
    /**
     * Reflective handle on the size field; the string must match the field name exactly or class
     * initialization fails.
     */
    public static final AtomicIntegerFieldUpdater sizeUpdater = AtomicIntegerFieldUpdater.newUpdater(BinaryHeap.class, "_size$volatile");
    public HeapNode[] heap;
    private volatile int _size$volatile;

    public final void insert(HeapNode node) {
        node.setHeap((TimestampedValue) this);
        HeapNode[] nodes = this.heap;
        AtomicIntegerFieldUpdater updater = BinaryHeap.sizeUpdater;
        // The array is created with four slots and doubled when full; for example, size 4 in a
        // length-4 array grows to 8 before the new node goes into slot 4.
        if (nodes == null) {
            nodes = new HeapNode[4];
            this.heap = nodes;
        } else if (updater.get(this) >= nodes.length) {
            Object[] copyOf = Arrays.copyOf(nodes, updater.get(this) * 2);
            Preconditions2.checkExpressionNotNull(copyOf, "copyOf(...)");
            nodes = (HeapNode[]) copyOf;
            this.heap = nodes;
        }
        // The new node takes the old size as its slot, then sifts up from there.
        int size = updater.get(this);
        updater.set(this, size + 1);
        nodes[size] = node;
        node.index = size;
        siftUp(size);
    }

    public final HeapNode removeAt(int index) {
        HeapNode[] nodes = this.heap;
        Preconditions2.checkNotNull(nodes);
        AtomicIntegerFieldUpdater updater = BinaryHeap.sizeUpdater;
        // Size drops first, so from here updater.get(this) is the last occupied slot, which is
        // also where the removed node ends up.
        updater.set(this, updater.get(this) - 1);
        rebalance:
        if (index < updater.get(this)) {
            // The last node fills the hole. If it is smaller than its parent, it only needs to
            // move up; for example, index 5 has parent 2.
            swap(index, updater.get(this));
            int parent = (index - 1) / 2;
            if (index > 0) {
                HeapNode node = nodes[index];
                Preconditions2.checkNotNull(node);
                HeapNode parentNode = nodes[parent];
                Preconditions2.checkNotNull(parentNode);
                if (node.compareTo(parentNode) < 0) {
                    swap(index, parent);
                    siftUp(parent);
                    // Moved up, so no sift-down is needed
                    break rebalance;
                }
            }
            // Sift down: the children of i are 2i+1 and 2i+2 (index 1 has children 3 and 4). The
            // right child is taken only when strictly smaller, and the loop stops once the node is
            // no greater than that child.
            while (true) {
                int left = (index * 2) + 1;
                if (left >= updater.get(this)) {
                    break;
                }
                HeapNode[] current = this.heap;
                Preconditions2.checkNotNull(current);
                int right = (index * 2) + 2;
                if (right < updater.get(this)) {
                    HeapNode rightNode = current[right];
                    Preconditions2.checkNotNull(rightNode);
                    HeapNode leftNode = current[left];
                    Preconditions2.checkNotNull(leftNode);
                    if (rightNode.compareTo(leftNode) < 0) {
                        left = right;
                    }
                }
                HeapNode node = current[index];
                Preconditions2.checkNotNull(node);
                HeapNode child = current[left];
                Preconditions2.checkNotNull(child);
                if (node.compareTo(child) <= 0) {
                    break;
                }
                swap(index, left);
                index = left;
            }
        }
        // Whether or not a swap happened, the target node now sits at the old last slot; it is
        // detached, its index is set to -1 and the slot is nulled.
        HeapNode removed = nodes[updater.get(this)];
        Preconditions2.checkNotNull(removed);
        removed.setHeap(null);
        removed.index = -1;
        nodes[updater.get(this)] = null;
        return removed;
    }

    public final void siftUp(int i) {
        while (i > 0) {
            HeapNode[] nodes = this.heap;
            Preconditions2.checkNotNull(nodes);
            int parent = (i - 1) / 2;
            Comparable comparable = nodes[parent];
            Preconditions2.checkNotNull(comparable);
            HeapNode node = nodes[i];
            Preconditions2.checkNotNull(node);
            // Equal keys stop the climb, so a node never moves past a parent that compares equal.
            if (comparable.compareTo(node) <= 0) {
                return;
            }
            swap(i, parent);
            i = parent;
        }
    }

    /**
     * Both slots must be filled; each node's index is updated along with the array so every node
     * keeps knowing its position.
     */
    public final void swap(int i, int j) {
        HeapNode[] nodes = this.heap;
        Preconditions2.checkNotNull(nodes);
        HeapNode second = nodes[j];
        Preconditions2.checkNotNull(second);
        HeapNode first = nodes[i];
        Preconditions2.checkNotNull(first);
        nodes[i] = second;
        nodes[j] = first;
        second.index = i;
        first.index = j;
    }
}
