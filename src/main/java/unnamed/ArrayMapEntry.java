/*
 * A map entry that reads and writes one slot, by index, of a PersistentMap's parallel key and
 * value arrays, rather than holding its own key and value. The constructor records the map's
 * modCount. getKey, getValue and setValue first check that it still matches and throw
 * ConcurrentModificationException if it does not. equals, hashCode and toString go through getKey
 * and getValue, so they also throw on a stale entry instead of returning a result.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class ArrayMapEntry implements Map.Entry, ColorCollection {
    public final int index;
    public final PersistentMap map;
    /**
     * Snapshot of the map's modCount at construction; any later change to the map's modCount makes
     * every accessor of this entry fail.
     */
    public final int expectedModCount;

    public ArrayMapEntry(PersistentMap persistentMap, int i) {
        this.map = persistentMap;
        this.index = i;
        this.expectedModCount = persistentMap.modCount;
    }

    public final void checkForComodification() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException("The backing map has been modified after this entry was obtained.");
        }
    }

    @Override // java.util.Map.Entry
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)obj;
            // Matches any Map.Entry whose key and value compare equal to this slot's, so it can
            // equal entries of other map types.
            if (Preconditions.areEqual(entry.getKey(), getKey()) && Preconditions.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        checkForComodification();
        Object[] keys = this.map.keysArray;
        int i = this.index;
        return keys[i];
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        checkForComodification();
        Object[] values = this.map.valuesArray;
        // The value array is checked before indexing because the map keeps it apart from the key
        // array.
        Preconditions.checkNotNull(values);
        return values[this.index];
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        int keyHash;
        Object key = getKey();
        int valueHash = 0;
        if (key != null) {
            keyHash = key.hashCode();
        } else {
            keyHash = 0;
        }
        Object value = getValue();
        if (value != null) {
            valueHash = value.hashCode();
        }
        // Key hash XOR value hash, with null counted as 0, as Map.Entry requires; for example a
        // key hash of 5 and a value hash of 3 give 6.
        return keyHash ^ valueHash;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        checkForComodification();
        PersistentMap persistentMap = this.map;
        // setValue needs the map to be mutable; the old value is read before the slot is
        // overwritten so it can be returned.
        persistentMap.checkIsMutable$kotlin_stdlib();
        Object[] values = PersistentMap._access$allocateValuesArray(persistentMap);
        int i = this.index;
        Object oldValue = values[i];
        values[i] = obj;
        return oldValue;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}
