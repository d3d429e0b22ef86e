package unnamed;

/**
 * What a reorderable list adapter offers its drag-and-swipe helper and its screen: remove or move
 * one row, refresh the title, and delete every listed reminder. MultiViewAdapter implements it for
 * the calendar's day reminders.
 */
public interface ItemActions {
    void removeItem(int position);

    void moveItem(int fromPosition, int toPosition);

    void refreshTitle();

    void deleteAllReminders();
}
