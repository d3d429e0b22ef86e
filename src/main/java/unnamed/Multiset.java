/*
 * Collection contract that keeps an integer count for each element, with counted add, remove and
 * set, plus views of the distinct elements and the entries.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface Multiset extends Collection {
    int add(Object element, int occurrences);

    int count(Object element);

    Set elementSet();

    Set entrySet();

    int remove(Object element, int occurrences);

    int setCount(Object element, int count);

    boolean setCount(Object element, int oldCount, int newCount);
}
