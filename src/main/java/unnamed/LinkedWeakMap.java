/*
 * An insertion-ordered map kept as a doubly linked list of entries, found by a linear scan with
 * equals. Every iterator it hands out is registered in a weak-keyed map, so remove can notify live
 * iterators before it unlinks an entry, and iterators that are no longer referenced drop out on
 * their own. equals, hashCode and toString all walk the list through such iterators.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class LinkedWeakMap implements Iterable<Map.Entry<Object, Object>> {
    public LinkedEntry head;
    public LinkedEntry tail;
    public final WeakHashMap<EntryListener, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;

    /**
     * Linear scan from head using the stored key's equals. Returns null when the key is absent or
     * the list is empty.
     */
    public LinkedEntry findEntry(Object key) {
        LinkedEntry x = head;
        while (x != null && !x.key.equals(key)) {
            x = x.next;
        }
        return x;
    }

    /**
     * An existing key keeps its old value, and that old value is returned. A new key is appended
     * at the tail, size grows by one, and null is returned.
     */
    public Object put(Object key, Object value) {
        LinkedEntry entry = findEntry(key);
        if (entry != null) {
            return entry.value;
        }

        entry = new LinkedEntry<>(key, value);
        size++;
        // An empty list has a null tail, so the first entry becomes both head and tail.
        if (tail == null) {
            head = entry;
            tail = entry;
        } else {
            tail.next = entry;
            entry.previous = tail;
            tail = entry;
        }
        return null;
    }

    public Object remove(Object key) {
        LinkedEntry entry = findEntry(key);
        if (entry == null) {
            return null;
        }
        size--;

        // Notify all iterators about the entry that is about to be removed
        if (!iterators.isEmpty()) {
            // Listeners are told before the links change, so they can still follow the entry's
            // next and previous pointers.
            Set<EntryListener> iteratorSet = iterators.keySet();
            for (EntryListener iterator : iteratorSet) {
                iterator.onEntryRemoved(entry);
            }
        }

        // Unlinking the first entry moves head, and unlinking the last moves tail, so removing the
        // only entry leaves both null.
        LinkedEntry previous = entry.previous;
        if (previous != null) {
            previous.next = entry.next;
        } else {
            head = entry.next;
        }
        LinkedEntry next = entry.next;
        if (next != null) {
            next.previous = previous;
        } else {
            tail = previous;
        }
        entry.next = null;
        entry.previous = null;
        return entry.value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof LinkedWeakMap)) return false;
        LinkedWeakMap otherLinkedWeakMap = (LinkedWeakMap) other;

        // Maps of different sizes are unequal without walking them. Otherwise entries are compared
        // pairwise in list order, so the same pairs in a different order are not equal.
        if (size != otherLinkedWeakMap.size) {
            return false;
        }

        Iterator<Map.Entry<Object, Object>> i1 = iterator();
        Iterator<Map.Entry<Object, Object>> i2 = otherLinkedWeakMap.iterator();
        while (i1.hasNext() && i2.hasNext()) {
            Map.Entry e1 = i1.next();
            Object e2 = i2.next();
            if (!(e1 == null ? e2 == null : e1.equals(e2))) {
                return false;
            }
        }
        return !(i1.hasNext() || i2.hasNext());
    }

    @Override
    public final int hashCode() {
        // Sums the entry hash codes, so the result does not depend on entry order.
        int hashCode = 0;
        Iterator<Map.Entry<Object, Object>> iterator = iterator();
        while (iterator.hasNext()) {
            hashCode += iterator.next().hashCode();
        }
        return hashCode;
    }

    @Override
    public final Iterator<Map.Entry<Object, Object>> iterator() {
        LinkedEntryIterator entryIterator = new LinkedEntryIterator(head, tail, 0);
        // The value is unused; only the weak key matters, so that remove can reach every live
        // iterator.
        iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder().append("[");
        Iterator<Map.Entry<Object, Object>> iterator = iterator();
        while (iterator.hasNext()) {
            stringBuilder.append(iterator.next().toString());
            if (iterator.hasNext()) {
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.append("]").toString();
    }
}
