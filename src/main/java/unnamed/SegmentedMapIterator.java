/*
 * Iterates over the live entries of a segmented concurrent map, returning keys, values or whole
 * entries depending on kind. Segments are walked from the last to the first, each table from its
 * highest slot down to 0, and each slot's chain from head to tail. The iterator always looks one
 * entry ahead: advance finds the next entry with a live value and stores it in nextValueEntry, so
 * hasNext only tests that field and next hands it out before searching again.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SegmentedMapIterator implements Iterator {
    public MapSegment currentSegment;
    public AtomicReferenceArray currentTable;
    public KeyValueNode nextEntry;
    public MapEntry nextValueEntry;
    public MapEntry lastReturned;
    // what next() returns: 1 keys, 2 values, otherwise entries
    public final int kind;
    public final SegmentedMap map;
    public int segmentIndex;
    public int tableIndex;

    public SegmentedMapIterator(SegmentedMap map, int kind) {
        this.kind = kind;
        this.map = map;
        // A tableIndex of -1 makes the first advance skip the table scan and go straight to the
        // last segment.
        this.segmentIndex = map.segments.length - 1;
        this.tableIndex = -1;
        advance();
    }

    public final void advance() {
        // This is cleared first, so a search that finds nothing leaves hasNext false.
        this.nextValueEntry = null;
        if (nextInChain()) {
            return;
        }
        if (advanceInTable()) {
            return;
        }
        while (segmentIndex >= 0) {
            MapSegment[] segmentArray = this.map.segments;
            int index = this.segmentIndex;
            this.segmentIndex = index - 1;
            currentSegment = segmentArray[index];
            // Segments with a count of zero are skipped without scanning their tables.
            if (currentSegment.count != 0) {
                this.currentTable = this.currentSegment.table;
                this.tableIndex = currentTable.length() - 1;
                if (advanceInTable()) {
                    return;
                }
            }
        }
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 1:
                return this.nextEntryValue().key;
            case 2:
                return this.nextEntryValue().value;
            default:
                return this.nextObject();
        }
    }

    public final Object nextObject() {
        return nextEntryValue();
    }

    public final MapEntry nextEntryValue() {
        MapEntry next = this.nextValueEntry;
        if (next == null) {
            throw new NoSuchElementException();
        }
        // This is saved before advance, because advance overwrites nextValueEntry with the entry
        // after it.
        this.lastReturned = next;
        advance();
        return this.lastReturned;
    }

    public final boolean nextInChain() {
        KeyValueNode current = this.nextEntry;
        if (current != null) {
            while (true) {
                this.nextEntry = this.nextEntry.getNext();
                KeyValueNode candidate = this.nextEntry;
                if (candidate == null) {
                    break;
                }
                if (prepareEntry(candidate)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean advanceInTable() {
        KeyValueNode candidate;
        do {
            int index = this.tableIndex;
            if (index < 0) {
                return false;
            }
            AtomicReferenceArray atomicReferenceArray = this.currentTable;
            this.tableIndex = index - 1;
            this.nextEntry = (KeyValueNode) atomicReferenceArray.get(index);
            candidate = this.nextEntry;
        } while (candidate == null || (!prepareEntry(candidate) && !nextInChain()));
        return true;
    }

    @Override
    public final boolean hasNext() {
        return this.nextValueEntry != null;
    }

    @Override
    public final void remove() {
        // remove works once per call to next: lastReturned is cleared after each removal, and the
        // entry is removed through the map by its key.
        BaseFragment.checkRemove(this.lastReturned != null);
        this.map.remove(this.lastReturned.key);
        this.lastReturned = null;
    }

    public final boolean prepareEntry(KeyValueNode entry) {
        try {
            Object key = entry.getKey();
            Object resolved = this.map.getLiveValue(entry);
            // A node whose live value is null is passed over instead of being returned.
            if (resolved != null) {
                this.nextValueEntry = new MapEntry(this.map, key, resolved);
            }
            else {
                return false;
            }
        } finally {
            // Cleanup runs whether or not the entry yields a value, and even if reading it throws.
            this.currentSegment.postReadCleanup();
        }
        return true;
    }
}
