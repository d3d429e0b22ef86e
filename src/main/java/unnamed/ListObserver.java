package unnamed;

/**
 * Told by a CollectionHolder after each element it adds or removes, so the owner (a pending
 * skeleton queue) can keep its own grouping in step with the list.
 */
public interface ListObserver {
    void onAdded(Object element);

    void onRemoved(Object element);
}
