package unnamed;

import java.util.Collection;

/**
 * List helper of the screen recorder's Region2: moves the pieces a subtraction queued into the
 * region's rectangle list.
 */
public final class RectListUtils {

    private RectListUtils() {
    }

    /** Appends every item of {@code items} to {@code target}, in order. */
    public static <T> void appendAll(Collection<? extends T> items, Collection<? super T> target) {
        target.addAll(items);
    }
}
