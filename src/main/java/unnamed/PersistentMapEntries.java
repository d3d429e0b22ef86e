/*
 * Live entry-set view over a PersistentMap: size, lookups, iteration, clear and single-entry
 * removal go straight to the map, so changes made through either are seen in the other. Adding
 * always throws UnsupportedOperationException after the argument check, while removeAll and
 * retainAll first run the map's mutability check and then use the superclass implementation.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class PersistentMapEntries extends AbstractSet2 {
   public final PersistentMap map;

   public PersistentMapEntries(PersistentMap map) {
      super(0);
      this.map = map;
   }

   public int getSize() {
      return map.size();
   }

   public boolean isEmpty() {
      return map.isEmpty();
   }

   public boolean contains(Object element) {
      // Objects that are not Map.Entry cannot be in the set, so the answer is false without
      // consulting the map.
      if (!(element instanceof Map.Entry)) {
         return false;
      }

      Map.Entry entry = (Map.Entry) element;
      return map.containsEntry$kotlin_stdlib(entry);
   }

   public boolean containsAll(Collection elements) {
      p91.p(elements, "elements");

      return map.containsAllEntries$kotlin_stdlib(elements);
   }

   public Iterator iterator() {
      return map.entriesIterator$kotlin_stdlib();
   }

   public boolean add(Object element) {
      p91.p((Map.Entry) element, "element");

      throw new UnsupportedOperationException();
   }

   public boolean addAll(Collection elements) {
      p91.p(elements, "elements");

      throw new UnsupportedOperationException();
   }

   public void clear() {
      map.clear();
   }

   /**
    * Non-entry objects return false instead of throwing, as in contains.
    */
   public boolean remove(Object element) {
      if (!(element instanceof Map.Entry)) {
         return false;
      }

      Map.Entry entry = (Map.Entry) element;
      return map.removeEntry$kotlin_stdlib(entry);
   }

   public boolean removeAll(Collection elements) {
      p91.p(elements, "elements");

      map.checkIsMutable$kotlin_stdlib();
      return super.removeAll(elements);
   }

   public boolean retainAll(Collection elements) {
      p91.p(elements, "elements");

      map.checkIsMutable$kotlin_stdlib();
      return super.retainAll(elements);
   }
}
