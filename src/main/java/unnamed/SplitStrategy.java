package unnamed;

import java.util.Iterator;

/**
 * How a text splitter cuts a sequence into pieces: the iterator over the pieces of sequence that
 * splitter yields (StringSeparator and DelegatingHandler answer it).
 */
public interface SplitStrategy {
    Iterator iterator(TextSplitter splitter, CharSequence sequence);
}
