/*
 * Tracks the last returned list position in index, starting at -1, and creates the map's entry
 * iterator only once it is needed; canRemove permits one remove per next.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

// Iterates the owner's list entries first, then the entries of its map.
public final class MixedEntryIterator implements Iterator {
  public final MixedMultimap owner;
  public Iterator mapIterator;
  public int index = -1;
  public boolean canRemove;

  public MixedEntryIterator(MixedMultimap owner) {
    this.owner = owner;
  }

  public final Iterator getMapIterator() {
    if (mapIterator == null) {
      mapIterator = owner.overflowMap.entrySet().iterator();
    }
    return mapIterator;
  }

  @Override
  public final boolean hasNext() {
    // The isEmpty check avoids creating the map iterator when the map holds nothing.
    return (index + 1 < owner.entryList.size())
        || (!owner.overflowMap.isEmpty() && getMapIterator().hasNext());
  }

  @Override
  public final Object next() {
    canRemove = true;
    if (++index < owner.entryList.size()) {
      return (Map.Entry) owner.entryList.get(index);
    }
    return (Map.Entry) getMapIterator().next();
  }

  @Override
  public final void remove() {
    if (!canRemove) {
      throw new IllegalStateException("remove() was called before next()");
    }
    canRemove = false;

    owner.ensureMutable();
    if (index < owner.entryList.size()) {
      // Stepping index back keeps the element shifted into this slot from being skipped: with list
      // [a, b], removing a leaves index -1, so next returns b.
      owner.removeEntryAt(index--);
    } else {
      getMapIterator().remove();
    }
  }
}
