package unnamed;

import java.util.Collection;

/**
 * Adds to a collection only what is there.
 */
public final class CollectionHelpers {

    private CollectionHelpers() {
    }

    /** Adds {@code item} to {@code items} unless it is null. */
    public static <T> void addIfNotNull(Collection<? super T> items, T item) {
        if (item != null) {
            items.add(item);
        }
    }
}
