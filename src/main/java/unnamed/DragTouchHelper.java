package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Drag helper of the page grid in PW_YourPlannerEditActivity: lets a page card be dragged to a
 * new place (see {@link PageDragCallback}).
 */
public class DragTouchHelper extends ItemTouchHelper {
    public DragTouchHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }
}
