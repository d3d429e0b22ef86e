/*
 * Array-backed list whose writes first call ensureMutable, while reads do not. Spare capacity lets
 * add store an element without copying; when the array is full it grows to size*3/2+1. Every
 * structural change and every set increments modCount.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class GrowableObjectList extends MutabilityCheckedList implements RandomAccess {
   /**
    * Shared empty, immutable instance; any write to it goes through ensureMutable first.
    */
   public static final GrowableObjectList EMPTY = new GrowableObjectList(new Object[0], 0, false);
   public Object[] elements;
   public int size;

   public GrowableObjectList(Object[] elements, int size, boolean mutable) {
      this.mutable = mutable;
      this.elements = elements;
      this.size = size;
   }

   @Override
   public final boolean add(Object element) {
      this.ensureMutable();
      int currentSize = this.size;
      Object[] currentElements = this.elements;
      if (currentSize == currentElements.length) {
         // Growth example: a full array of 4 becomes 7 slots, and a full zero-length array becomes
         // 1.
         this.elements = Arrays.copyOf(currentElements, currentSize * 3 / 2 + 1);
      }

      this.elements[this.size++] = element;
      ++super.modCount;
      return true;
   }

   @Override
   public final void add(int index, Object element) {
      this.ensureMutable();
      // Insertion accepts index 0 to size inclusive, so index == size appends; any other index
      // reaches the IndexOutOfBoundsException below.
      if (index >= 0) {
         int currentSize = this.size;
         if (index <= currentSize) {
            Object[] currentElements = this.elements;
            if (currentSize < currentElements.length) {
               // With room to spare, the tail shifts right by one in place. When the array is
               // full, both halves are copied into a grown array, leaving a gap at index.
               System.arraycopy(currentElements, index, currentElements, index + 1, currentSize - index);
            } else {
               Object[] grown = new Object[currentSize * 3 / 2 + 1];
               System.arraycopy(currentElements, 0, grown, 0, index);
               System.arraycopy(this.elements, index, grown, index + 1, this.size - index);
               this.elements = grown;
            }

            this.elements[index] = element;
            ++this.size;
            ++super.modCount;
            return;
         }
      }

      StringBuilder stringBuilder = BundleUtils2.buildMessage(index, "Index:", ", Size:");
      stringBuilder.append(this.size);
      throw new IndexOutOfBoundsException(stringBuilder.toString());
   }

   /**
    * Valid indices for get, set and remove run from 0 to size-1.
    */
   public final void checkIndex(int index) {
      if (index >= 0) {
         int currentSize = this.size;
         if (index < currentSize) {
            return;
         }
      }

      StringBuilder stringBuilder = BundleUtils2.buildMessage(index, "Index:", ", Size:");
      stringBuilder.append(this.size);
      throw new IndexOutOfBoundsException(stringBuilder.toString());
   }

   public final GrowableObjectList copyWithCapacity(int capacity) {
      // Returns a mutable copy with the given capacity, which must hold at least size elements;
      // otherwise it throws IllegalArgumentException.
      if (capacity >= this.size) {
         Object[] copy = Arrays.copyOf(this.elements, capacity);
         return new GrowableObjectList(copy, this.size, true);
      } else {
         throw new IllegalArgumentException();
      }
   }

   @Override
   public final Object get(int index) {
      this.checkIndex(index);
      return this.elements[index];
   }

   @Override
   public final Object remove(int index) {
      this.ensureMutable();
      this.checkIndex(index);
      Object[] currentElements = this.elements;
      Object removed = currentElements[index];
      int currentSize = this.size;
      // Removing the last element needs no shift; otherwise every later element moves one place
      // left.
      if (index < currentSize - 1) {
         System.arraycopy(currentElements, index + 1, currentElements, index, currentSize - index - 1);
      }

      --this.size;
      ++super.modCount;
      return removed;
   }

   @Override
   public final Object set(int index, Object element) {
      this.ensureMutable();
      this.checkIndex(index);
      Object[] currentElements = this.elements;
      Object previous = currentElements[index];
      currentElements[index] = element;
      ++super.modCount;
      return previous;
   }

   @Override
   public final int size() {
      return this.size;
   }
}
