/*
 * Keeps FormFields in insertion order and indexes them by lowercased name, so lookups ignore case.
 * Iteration goes over the ordered list.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class NamedItemList implements Iterable {
    public final LinkedList items = new LinkedList();
    public final HashMap index = new HashMap();

    /**
     * A null field is ignored. Fields with the same name are all kept, both in the list and in
     * their bucket.
     */
    public final void add(FormField source) {
        if (source == null) {
            return;
        }
        String key = source.name.toLowerCase(Locale.ROOT);
        HashMap index = this.index;

        List bucket = (List) index.get(key);
        if (bucket == null) {
            bucket = new LinkedList();
            index.put(key, bucket);
        }
        bucket.add(source);
        items.add(source);
    }

    public final FormField findByName(String name) {
        String formattedName = name.toLowerCase(Locale.ROOT);
        List bucket = (List) this.index.get(formattedName);
        // Returns the first field added under that name. For example, after adding Email and then
        // EMAIL, findByName("email") returns Email.
        return (bucket == null || bucket.isEmpty()) ? null : (FormField) bucket.get(0);
    }

    @Override
    public Iterator iterator() {
        // The view is read-only, so remove through the iterator throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(this.items).iterator();
    }

    @Override
    public String toString() {
        return this.items.toString();
    }
}
