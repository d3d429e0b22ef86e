/*
 * Set of map entries whose behaviour is fixed by the mode given at construction. Mode 0 reads size
 * and iteration from a MultiMap; every other mode reads them from a TreeMapBase. Only mode 1
 * routes add, remove, contains and clear to that TreeMapBase. Other modes leave those four
 * operations to AbstractSet's iterator-based defaults.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

// Mode 1 is an entry view backed by a TreeMapBase; other modes are backed by a MultiMap.
public class MapEntrySet extends AbstractSet {
  public final int mode;
  public final Map backingMap;

  public MapEntrySet(Map store, int mode) {
    super();
    this.mode = mode;
    this.backingMap = store;
  }

  @Override public boolean add(Object o) {
    switch (mode) {
      case 0:
      default:
        return super.add(o);
      case 1:
        Map.Entry entry = (Map.Entry) o;
        // An entry whose key is present with an equal value returns false. A key present with a
        // different value counts as absent, so put replaces the value and add returns true.
        boolean result = !contains(entry);
        if (result) {
          ((TreeMapBase) backingMap).put((Comparable) entry.getKey(), entry.getValue());
        }
        return result;
    }
  }

  @Override public void clear() {
    switch (mode) {
      case 0:
      default:
        super.clear();
        break;
      case 1:
        ((TreeMapBase) backingMap).clear();
        break;
    }
  }

  @Override public boolean contains(Object o) {
    switch (mode) {
      case 0:
      default:
        return super.contains(o);
      case 1:
        Map.Entry<Comparable, Object> entry = (Map.Entry<Comparable, Object>) o;
        Object v1 = ((TreeMapBase) backingMap).get(entry.getKey());
        Object v2 = entry.getValue();
        // Values compare by identity first, so two nulls match, and then by equals.
        return (v1 == v2) || (v1 != null && v1.equals(v2));
    }
  }

  @Override public final int size() {
    switch (mode) {
      case 0:
        return ((MultiMap) backingMap).size();
      default:
        return ((TreeMapBase) backingMap).size();
    }
  }

  @Override public Iterator iterator() {
    switch (mode) {
      case 0:
        return new MultiMapIterator((MultiMap) backingMap);
      default:
        return new MapEntryIterator((TreeMapBase) backingMap);
    }
  }

  @Override public boolean remove(Object o) {
    switch (mode) {
      case 0:
      default:
        return super.remove(o);
      case 1:
        Map.Entry entry = (Map.Entry) o;
        // Removes the key only when both key and value match, so an entry with a different value
        // leaves the map unchanged.
        boolean result = contains(entry);
        if (result) {
          ((TreeMapBase) backingMap).remove(entry.getKey());
        }
        return result;
    }
  }
}
