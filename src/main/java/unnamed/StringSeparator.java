package unnamed;

import java.util.Iterator;

public final class StringSeparator implements SplitStrategy {
   public String value;

   public StringSeparator(String str) {
      this.value = str;
   }

   public StringSeparator() {}

   @Override
   public final Iterator iterator(TextSplitter splitter, CharSequence sequence) {
      // Each call returns a fresh iterator over sequence.
      return new SplitIterator(this, splitter, sequence, 1);
   }
}
