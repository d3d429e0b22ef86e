/*
 * Walks characters from a first to a last value in fixed steps as a read-only iterator. The
 * constructor decides up front whether the range is empty. After that, next() uses nextValue and
 * hasMore together so the last value is returned exactly once before the iterator throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharRangeIterator implements Iterator<Character>, Rewindable {
   public boolean hasMore;
   public final int step;
   public int nextValue;
   public final int last;

   public CharRangeIterator(char first, char last, int step) {
      this.step = step;
      this.last = last;
      boolean hasMore = false;
      if (step > 0) {
         if (KotlinIntrinsics.compare(first, last) <= 0) {
            hasMore = true;
         }
      } else if (KotlinIntrinsics.compare(first, last) >= 0) {
         hasMore = true;
      }

      this.hasMore = hasMore;
      // An empty range parks nextValue at last with hasMore false, so the first next() call goes
      // straight to the throwing branch; for example, 'd' to 'a' with step 1.
      this.nextValue = this.hasMore ? first : last;
   }

   @Override
   public boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public Character next() {
      int value = this.nextValue;
      // With 'a'..'c' and step 1, the calls return 'a', 'b', then 'c' while clearing hasMore; a
      // fourth call finds value still equal to last and throws.
      if (this.step == 0 || (this.step > 0 ? (long) this.last - value < this.step : (long) value - this.last < -(long) this.step)) {
         if (!this.hasMore) {
            throw new NoSuchElementException();
         }

         this.hasMore = false;
      } else {
         this.nextValue += this.step;
      }

      return (char)value;
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
