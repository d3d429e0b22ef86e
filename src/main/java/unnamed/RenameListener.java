package unnamed;

/**
 * Told when a planner's name or cover was saved in the rename-and-cover dialog: the planner's
 * position in the list, the planner as saved, and the dialog's flag.
 */
public interface RenameListener {
    void onItemAction(int position, MultiPageJsonList design, boolean flag);
}
