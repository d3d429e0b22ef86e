package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Kotlin's collection functions as the Kotlin-compiled code calls them (toList, plus, lastOrNull,
 * size-or-default …); each forwards to kotlin.collections.CollectionsKt or does the same.
 */
public class CollectionUtils {

    protected CollectionUtils() {
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> ArrayList<T> toArrayList(Iterable<? extends T> items) {
        ArrayList<T> list = new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    public static <T> List<T> toMutableList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    /** A new list of {@code items} followed by {@code item}. */
    public static <T> List<T> plus(Collection<? extends T> items, T item) {
        return CollectionsKt.plus(items, item);
    }

    public static <T> T lastOrNull(List<? extends T> items) {
        return items.isEmpty() ? null : items.get(items.size() - 1);
    }

    public static <T> T last(List<? extends T> items) {
        return CollectionsKt.last(items);
    }

    /** The collection's size, or {@code fallback} for an iterable that is no collection. */
    public static int sizeOrDefault(Iterable<?> items, int fallback) {
        return items instanceof Collection ? ((Collection<?>) items).size() : fallback;
    }

    public static <T> boolean contains(Collection<? extends T> items, T item) {
        return items.contains(item);
    }

    public static int[] toIntArray(Collection<Integer> items) {
        return CollectionsKt.toIntArray(items);
    }

    /** A new list of the items in the comparator's order (the handwriting job sorts strokes and lines with it). */
    public static <T> List<T> sortedWith(Iterable<? extends T> items, java.util.Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }
}
