package unnamed;

/**
 * Receives the three actions an IndexedActionRunnable can run for an item position.
 */
public interface IndexedActionTarget {
    void onPrimaryAction(int index);

    void onSecondaryAction(int index);

    void onDefaultAction(int index);
}
