/*
 * Sequence that stores an input, a start index and a two-argument function, and hands itself to a
 * new RegexMatchIterator, which does the traversal, on each iterator() call.
 */
package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class RegexMatchSequence implements Sequence {
   public final CharSequence input;
   public final Function2 nextFunction;
   public final int startIndex;

   public RegexMatchSequence(CharSequence input, int startIndex, Function2 nextFunction) {
      this.input = input;
      this.startIndex = startIndex;
      this.nextFunction = nextFunction;
   }

   @Override
   public final Iterator iterator() {
      return new RegexMatchIterator(this);
   }
}
