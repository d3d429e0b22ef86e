/*
 * Entry-set view over one of three backing maps, where kind decides how the map is cast and which
 * path handles iteration, membership and removal. Kind 0 wraps a MapSource: membership comes from
 * its submap's entries and removal goes through its multimap. Kind 1 wraps a ValueMapSource and
 * iterates its delegate, while any other kind wraps a ScopedMap. Size, emptiness and clearing
 * always go straight to the backing map. Bulk removal switches to per-element or key-based paths
 * when the base implementation throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class directSaveType extends EntryViewBase {
    /**
     * 0, 1 or other; it must match the runtime type of backingMap, or getBackingMap throws
     * ClassCastException.
     */
    public final int kind;
    public final Map backingMap;

    public directSaveType(Map map, int i) {
        super();
        this.kind = i;
        this.backingMap = map;
    }

    /**
     * An entry matches when the map's value for its key equals the entry's value and, if that
     * value is null, the key is really present; so (k, null) for an absent k returns false.
     */
    public final boolean containsEntry(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Map backingMap = getBackingMap();
            Object obj2 = null;
            // A map that rejects the key's type or a null key throws here, and that counts as a
            // miss with obj2 left null.
            try {
                obj2 = backingMap.get(key);
            } catch (ClassCastException | NullPointerException unused) {
            }
            if (!ObjectUtils.areEqual(obj2, entry.getValue()) || (obj2 == null && !getBackingMap().containsKey(key))) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * The cast also acts as a type check on backingMap for the current kind.
     */
    public final Map getBackingMap() {
        int i = this.kind;
        Map map = this.backingMap;
        switch (i) {
            case 0:
                return (MapSource) map;
            case 1:
                return (ValueMapSource) map;
            default:
                return (ScopedMap) map;
        }
    }

    /**
     * Removes by key through the key set, but only after contains confirms the exact key/value
     * pair, so an entry with a different value removes nothing.
     */
    public final boolean removeEntry(final Object obj) {
        if (!contains(obj) || !(obj instanceof Map.Entry)) {
            return false;
        }
        return getBackingMap().keySet().remove(((Map.Entry) obj).getKey());
    }

    @Override // unnamed.EntryViewBase
    public final void clear() {
        getBackingMap().clear();
    }

    @Override // unnamed.EntryViewBase
    public boolean contains(Object obj) {
        int i = this.kind;
        Map map = this.backingMap;
        switch (i) {
            case 0:
                // Kind 0 asks the submap's own entry set and treats cast or null failures as
                // absent.
                Collection collection = ((MapSource) map).submap.entrySet();
                try {
                    return collection.contains(obj);
                } catch (ClassCastException | NullPointerException unused) {
                    return false;
                }
            default:
                return containsEntry(obj);
        }
    }

    @Override // unnamed.EntryViewBase
    public final boolean isEmpty() {
        return getBackingMap().isEmpty();
    }

    @Override // unnamed.EntryViewBase
    public final Iterator iterator() {
        int i = this.kind;
        Map map = this.backingMap;
        switch (i) {
            case 0:
                return new EntrySetIterator((MapSource) map);
            case 1:
                return ((ValueMapSource) map).delegate.entryIterator();
            default:
                return ((ScopedMap) map).entryIterator();
        }
    }

    @Override // unnamed.EntryViewBase
    public boolean remove(Object obj) {
        int i = this.kind;
        Map map = this.backingMap;
        switch (i) {
            case 0:
                // Removes by the entry's key through Multimap.removeMappedKey and returns true
                // without checking that call's result.
                if (!contains(obj)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Multimap.removeMappedKey(((MapSource) map).multimap, entry.getKey());
                return true;
            default:
                return removeEntry(obj);
        }
    }

    @Override // unnamed.EntryViewBase
    public final boolean removeAll(Collection collection) {
        // If the shared removeAllImpl path is unsupported, elements are removed one at a time and
        // the results ORed together, so true means at least one entry was removed.
        try {
            return Assertions.removeAllImpl(this, collection);
        } catch (UnsupportedOperationException unused) {
            boolean z = false;
            for (Object obj : collection) {
                z |= remove(obj);
            }
            return z;
        }
    }

    @Override // unnamed.EntryViewBase
    public final boolean retainAll(Collection collection) {
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // The fallback collects the keys of only those entries this view contains, then
            // retains exactly those keys in the backing map.
            HashSet hashSet = new HashSet(ContinuationUtils.capacity(collection.size()));
            for (Object obj : collection) {
                if (contains(obj) && (obj instanceof Map.Entry)) {
                    hashSet.add(((Map.Entry) obj).getKey());
                }
            }
            return getBackingMap().keySet().retainAll(hashSet);
        }
    }

    @Override // unnamed.EntryViewBase
    public final int size() {
        return getBackingMap().size();
    }
}
