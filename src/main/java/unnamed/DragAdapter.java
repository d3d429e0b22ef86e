package unnamed;

/**
 * The adapter side of RecyclerDragCallback: the reminder list's drag and swipe steps under the
 * callback's names, each handed to the adapter's own ItemActions member (a move to moveItem, a swipe
 * to removeItem, the drop to refreshTitle and the finished drag to deleteAllReminders, which writes
 * the day's new order). UserTagAdapter names the two drop steps applyFontSelection and
 * saveSortingAndNotify.
 */
public interface DragAdapter extends ItemActions {
    int getItemCount();

    default void onItemMoved(int fromPosition, int toPosition) {
        moveItem(fromPosition, toPosition);
    }

    default void onItemSwiped(int position) {
        removeItem(position);
    }

    default void onItemDropped() {
        applyFontSelection();
    }

    default void onDragFinished() {
        saveSortingAndNotify();
    }

    default void applyFontSelection() {
        refreshTitle();
    }

    default void saveSortingAndNotify() {
        deleteAllReminders();
    }
}
