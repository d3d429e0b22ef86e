/*
 * Implements a Map over one flat Object array that holds key/value pairs side by side, in
 * insertion order: keys sit at even indices and each value sits at the index right after its key.
 * Lookups scan the array with equals, so each operation is linear. Every structural change (put of
 * a new key, putAll, remove) replaces the array with a new copy of the right size instead of
 * growing it in place. A null array and an empty array both mean an empty map, and null keys and
 * values are refused on insert.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ArrayMap implements Map {
    /**
     * Public, so outside code can replace it; the methods here assume an even length with keys at
     * even indices, and treat null as the empty state that clear and remove produce.
     */
    public Object[] entries;

    /**
     * Returns the even index of the key equal to obj, or -1. It steps by 2 so values are never
     * compared as keys, and a null obj returns -1 rather than failing in equals.
     */
    public final int indexOf(Object obj) {
        if (isEmpty() || obj == null) {
            return -1;
        }
        int i = 0;
        while (true) {
            Object[] objArr = this.entries;
            if (i >= objArr.length) {
                return -1;
            }
            if (obj.equals(objArr[i])) {
                return i;
            }
            i += 2;
        }
    }

    @Override // java.util.Map
    public final void clear() {
        this.entries = null;
    }

    @Override // java.util.Map
    public final boolean containsKey(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override // java.util.Map
    public final boolean containsValue(Object obj) {
        // Same scan as indexOf but starting at 1, so only value slots are compared; i2 stays -1
        // when the map is empty, obj is null or nothing matches.
        boolean isEmpty = isEmpty();
        int i2 = -1;
        if (!isEmpty && obj != null) {
            int i3 = 1;
            while (true) {
                Object[] objArr = this.entries;
                if (i3 >= objArr.length) {
                    break;
                }
                if (obj.equals(objArr[i3])) {
                    i2 = i3;
                    break;
                }
                i3 += 2;
            }
        }
        return i2 >= 0;
    }

    @Override // java.util.Map
    public final Set entrySet() {
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (int i = 0; i < this.entries.length; i += 2) {
            linkedHashSet.add(new ArrayMapEntry(this, i));
        }
        return Collections.unmodifiableSet(linkedHashSet);
    }

    @Override // java.util.Map
    public final Object get(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf < 0) {
            return null;
        }
        return this.entries[indexOf + 1];
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        Object[] objArr = this.entries;
        return objArr == null || objArr.length == 0;
    }

    @Override // java.util.Map
    public final Set keySet() {
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        int i = 0;
        while (true) {
            Object[] objArr = this.entries;
            if (i >= objArr.length) {
                return Collections.unmodifiableSet(linkedHashSet);
            }
            linkedHashSet.add(objArr[i]);
            i += 2;
        }
    }

    @Override // java.util.Map
    public final Object put(Object obj, Object obj2) {
        if (obj == null || obj2 == null) {
            throw new NullPointerException("Key or value must not be null.");
        }
        Object obj3 = this.entries;
        // Only a null array takes this path; an empty, non-null array falls through to the growth
        // path below.
        if (obj3 == null) {
            this.entries = new Object[]{obj, obj2};
            return null;
        }
        int indexOf = indexOf(obj);
        // An existing key keeps its position; only its value slot is overwritten, and the old
        // value is returned.
        if (indexOf >= 0) {
            Object[] objArr = this.entries;
            int i = indexOf + 1;
            Object obj4 = objArr[i];
            objArr[i] = obj2;
            return obj4;
        }
        Object[] objArr2 = this.entries;
        int length = objArr2.length;
        // Grows by exactly one pair, e.g. length 4 becomes 6 with the key at 4 and the value at 5.
        Object[] objArr3 = new Object[length + 2];
        System.arraycopy(objArr2, 0, objArr3, 0, length);
        objArr3[length] = obj;
        objArr3[length + 1] = obj2;
        this.entries = objArr3;
        return null;
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        Object[] objArr = this.entries;
        int i = 0;
        // When the map is empty, the array is sized to twice the argument's size and filled in its
        // iteration order, with no search for existing keys.
        if (objArr == null || objArr.length == 0) {
            Object[] objArr2 = new Object[map.size() << 1];
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    throw new NullPointerException("Key or value must not be null.");
                }
                int i2 = i + 1;
                objArr2[i] = entry.getKey();
                i += 2;
                objArr2[i2] = entry.getValue();
            }
            this.entries = objArr2;
            return;
        }
        int length = objArr.length;
        // Room is reserved as if every incoming key were new, then trimmed below. Because
        // this.entries is assigned only at the end, a NullPointerException midway leaves the map
        // unchanged.
        Object[] objArr4 = new Object[(map.size() << 1) + length];
        System.arraycopy(this.entries, 0, objArr4, 0, length);
        for (Map.Entry entry2 : (Set<Map.Entry>) map.entrySet()) {
            if (entry2.getKey() == null || entry2.getValue() == null) {
                throw new NullPointerException("Key or value must not be null.");
            }
            int indexOf = indexOf(entry2.getKey());
            if (indexOf >= 0) {
                objArr4[indexOf + 1] = entry2.getValue();
            } else {
                int i3 = length + 1;
                objArr4[length] = entry2.getKey();
                length += 2;
                objArr4[i3] = entry2.getValue();
            }
        }
        // Example: 2 existing pairs (length 4) plus 3 incoming entries, one with a key already
        // present, allocate 10 slots, replace one value and append two pairs, so length ends at 8
        // and the array is cut to 8.
        if (length < objArr4.length) {
            Object[] objArr5 = new Object[length];
            System.arraycopy(objArr4, 0, objArr5, 0, length);
            objArr4 = objArr5;
        }
        this.entries = objArr4;
    }

    @Override // java.util.Map
    public final Object remove(Object obj) {
        int indexOf = indexOf(obj);
        if (indexOf < 0) {
            return null;
        }
        Object[] objArr = this.entries;
        Object obj2 = objArr[indexOf + 1];
        int length = objArr.length;
        // Removing the only pair returns the map to the null empty state.
        if (length == 2) {
            this.entries = null;
            return obj2;
        }
        // Example: with length 6 and the key at index 2, indices 0–1 are copied, then 6-2-2=2
        // elements from index 4 go to index 2, giving length 4.
        Object[] objArr2 = new Object[length - 2];
        System.arraycopy(objArr, 0, objArr2, 0, indexOf);
        System.arraycopy(this.entries, indexOf + 2, objArr2, indexOf, (length - indexOf) - 2);
        this.entries = objArr2;
        return obj2;
    }

    @Override // java.util.Map
    public final int size() {
        Object[] objArr = this.entries;
        if (objArr == null) {
            return 0;
        }
        return objArr.length >> 1;
    }

    @Override // java.util.Map
    public final Collection values() {
        // An empty map returns the shared empty set as its Collection; otherwise the result is an
        // unmodifiable list in insertion order, which may hold duplicate values.
        if (isEmpty()) {
            return Collections.EMPTY_SET;
        }
        ArrayList arrayList = new ArrayList(this.entries.length >> 1);
        int i = 1;
        while (true) {
            Object[] objArr = this.entries;
            if (i >= objArr.length) {
                return Collections.unmodifiableList(arrayList);
            }
            arrayList.add(objArr[i]);
            i += 2;
        }
    }
}
