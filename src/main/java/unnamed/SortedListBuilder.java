/*
 * Collects elements through SortedListBase and turns them into a SortedImmutableSet ordered by a
 * required comparator. add, addElement and append all go to the base addElement and differ only in
 * return type; addAll and appendAll likewise share the base addAll. build passes the base array
 * and count to SortedImmutableSet.construct, then updates the builder's own fields.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;

public final class SortedListBuilder extends SortedListBase {
   public final Comparator comparator;

   public SortedListBuilder(Comparator comparator) {
      super(4);
      // A null comparator fails here, at construction, rather than later at build.
      this.comparator = (Comparator) Objects.requireNonNull(comparator);
   }

   @Override
   public CollectionBuilder add(Object element) {
      super.addElement(element);
      return this;
   }

   @Override
   public SortedListBase addElement(Object element) {
      super.addElement(element);
      return this;
   }

   @Override
   public SortedListBase addAll(SortedListBase other) {
      super.addAll(other);
      return this;
   }

   public void append(Object element) {
      super.addElement(element);
   }

   @Override
   public SortedImmutableSet build() {
      Object[] elements = this.elements;
      SortedImmutableSet result = SortedImmutableSet.construct(this.comparator, this.size, elements);
      // The builder's size is replaced with the built set's size, which can differ from the number
      // of elements added, and forceCopy is set after the array has been passed to construct.
      this.size = result.size();
      this.forceCopy = true;
      return result;
   }

   public void appendAll(SortedListBuilder other) {
      super.addAll(other);
   }

   @Override
   public SortedListBase addEach(Iterable elements) {
      throw null;
   }
}
