package unnamed;

import java.util.Iterator;

/**
 * StringSeparator.iterator, moved here unchanged: the split strategy of Guava's Splitter (a
 * separator string's iterator over a sequence), which only that library's own splitter calls; the
 * app uses StringSeparator only as the holder of a tooltip key (value). It sits in a nested class
 * of the holder's name so it still parses. This file stays on left-out.txt.
 */
final class StringSeparatorCopies {
    static final class StringSeparator implements SplitStrategy {
        public String value;

       @Override
       public final Iterator iterator(TextSplitter splitter, CharSequence sequence) {
          // Each call returns a fresh iterator over sequence.
          return new SplitIterator(this, splitter, sequence, 1);
       }
    }
}
