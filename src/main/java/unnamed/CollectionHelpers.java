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

    /** Adds a skeleton to a view's skeleton list unless it is null (a drawable that shows nothing). */
    public static void addSkeleton(java.util.ArrayList skeletons, Skeleton skeleton) {
        addIfNotNull(skeletons, skeleton);
    }
}
