/*
 * Drag listener that accepts DragEvent actions 1 through 5 and returns false for every other
 * action.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

public final class DragActionFilter implements View.OnDragListener {
    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        int action = dragEvent.getAction();
        return action == 1 || action == 2 || action == 3 || action == 4 || action == 5;
    }
}
