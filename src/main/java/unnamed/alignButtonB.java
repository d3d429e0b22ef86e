/*
 * Adapts five different owners to the Collection interface, with kind fixed at construction
 * choosing both the owner's type and each operation's behaviour. Each method switches on kind,
 * casts owner and delegates. The default branch always treats owner as a Map, so any kind outside
 * 0 to 3 acts as a Map-backed values view. Methods not overridden, and cases that fall to super,
 * go through AbstractCollection, which works through iterator() and size().
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Collection view whose backing container is chosen by kind.
public class alignButtonB extends AbstractCollection {

    public final int kind;

    public final Object owner;

    /**
     * kind must match the owner's type, because every operation casts owner without checking; a
     * mismatch surfaces as ClassCastException.
     */
    public alignButtonB(Object obj, int i) {
        super();
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                ((alignButtonD) this.owner).clear();
                return;
            case 1:
                ((MapBackedMultimap) this.owner).clear();
                return;
            case 2:
                ((ValueStore) this.owner).clear();
                return;
            case 3:
                ((SegmentedMap) this.owner).clear();
                return;
            default:
                ((Map) this.owner).clear();
                return;
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 holds entries, so a non-entry can never be an element and is rejected
                // before any lookup.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                return ((alignButtonD) this.owner).containsEntry(entry.getKey(), entry.getValue());
            case 1:
                return ((MapBackedMultimap) this.owner).containsValue(obj);
            case 3:
                return ((SegmentedMap) this.owner).containsValue(obj);
            case 4:
                return ((Map) this.owner).containsValue(obj);
            // Kind 2 has no direct lookup and falls back to AbstractCollection's linear scan over
            // the iterator.
            default:
                return super.contains(obj);
        }
    }

    @Override
    public boolean isEmpty() {
        switch (this.kind) {
            case 3:
                return ((SegmentedMap) this.owner).isEmpty();
            case 4:
                return ((Map) this.owner).isEmpty();
            // Other kinds derive emptiness from size() returning 0.
            default:
                return super.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((alignButtonD) this.owner).entryIterator();
            case 1:
                return ((MapBackedMultimap) this.owner).valueIterator();
            case 2:
                return ((ValueStore) this.owner).valuesIterator();
            case 3:
                return new SegmentedMapIterator((SegmentedMap) this.owner, 2);
            default:
                return new MappingIterator(((Map) this.owner).entrySet().iterator(), 0);
        }
    }

    @Override
    public boolean remove(Object obj) {
        int i = this.kind;
        // Kind 0 removes only when both the key and the value of the given entry match.
        if (i == 0) {
            boolean removed = false;
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                removed = ((alignButtonD) this.owner).remove(entry.getKey(), entry.getValue());
            }
            return removed;
        }
        if (i != 4) {
            return super.remove(obj);
        }
        Map map = (Map) this.owner;
        try {
            // AbstractCollection.remove deletes through the iterator, which throws
            // UnsupportedOperationException if that iterator cannot remove; the fallback then
            // scans the map's entries directly.
            return super.remove(obj);
        } catch (UnsupportedOperationException unused) {
            Iterator it = map.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry candidate = (Map.Entry) it.next();
                // Only the first entry whose value equals obj is removed, by key, and later
                // entries with an equal value stay. Example: for map {a=1, b=1}, remove(1) leaves
                // one of them.
                if (AssetUtils.objectsEqual(obj, candidate.getValue())) {
                    map.remove(candidate.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        if (this.kind != 4) {
            return super.removeAll(collection);
        }
        Map map = (Map) this.owner;
        try {
            // Dereferencing the argument makes a null collection fail with NullPointerException
            // before any removal.
            collection.getClass();
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // The fallback gathers every key whose value is in the collection and removes them all
            // at once through the key set, so every entry with a matching value goes, unlike
            // remove().
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return map.keySet().removeAll(hashSet);
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        if (this.kind != 4) {
            return super.retainAll(collection);
        }
        Map map = (Map) this.owner;
        try {
            collection.getClass();
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // The fallback keeps exactly the keys whose values are in the collection; retaining
            // them in keySet drops every other entry.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return map.keySet().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return ((alignButtonD) this.owner).size();
            case 1:
                return ((MapBackedMultimap) this.owner).size();
            case 2:
                return ((ValueStore) this.owner).size();
            case 3:
                return ((SegmentedMap) this.owner).size();
            default:
                return ((Map) this.owner).size();
        }
    }

    public alignButtonB(Map map) {
        super();
        this.kind = 4;
        this.owner = (Map) map;
    }
}
