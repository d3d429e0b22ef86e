package unnamed;

import android.view.DragEvent;
import android.view.View;

/**
 * Takes every drag event for a new text field (Android 11 and older), so nothing dragged over the
 * page is dropped into the field by the EditText's own drag handling.
 */
public final class NoDragListener implements View.OnDragListener {

    @Override
    public boolean onDrag(View view, DragEvent event) {
        return true;
    }
}
