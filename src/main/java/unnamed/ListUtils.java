package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List look-ups that give null instead of failing (by index, or counted from the end), and
 * adding one list to another.
 */
public class ListUtils extends CollectionUtils {

    protected ListUtils() {
    }

    /** The element {@code fromEnd} places from the end (1 is the last), or null. */
    public static <T> T getFromEnd(int fromEnd, ArrayList<T> list) {
        return GsonProvider.getFromEnd(fromEnd, list);
    }

    /** The element at {@code index}, or null when out of range. */
    public static <T> T getOrNull(int index, List<T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** Adds every element of {@code from} to {@code to}. */
    public static <T> void addAllTo(Collection<? extends T> from, Collection<T> to) {
        to.addAll(from);
    }
}
