/*
 * Maps each Map.Entry given to transform to its key; the wrapped iterator must yield Map.Entry
 * objects or the cast fails.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryKeyIterator extends BaseEntryIterator {
    public EntryKeyIterator(Iterator iterator) {
        super(iterator);
    }

    @Override
    public final Object transform(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        return key;
    }
}
