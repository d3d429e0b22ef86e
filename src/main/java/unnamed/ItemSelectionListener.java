package unnamed;

/**
 * Told which item (by its key, such as a colour) was chosen, so the list scrolls to and marks it.
 * ActionDispatcher2 implements it for the reminder colour list.
 */
public interface ItemSelectionListener {
    void scrollToItem(String s);
}
