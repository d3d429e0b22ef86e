package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts a drag on long press when the pressed item allows dragging and the press belongs to the
 * pointer already being tracked.
 */
public final class RecyclerDragGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * The backing {@link ItemTouchHelper}.
     */
    public final ItemTouchHelper helper;

    /**
     * Indicates whether this gesture listener is enabled. If true, "long press" events will be
     * used to start dragging, otherwise, they will be ignored.
     */
    public boolean enabled = true;

    /**
     * Configures a new {@link RecyclerDragGestureListener} with its corresponding
     * {@link ItemTouchHelper}.
     *
     * @param owner The {@link ItemTouchHelper} that "owns" this gesture listener.
     */
    public RecyclerDragGestureListener(ItemTouchHelper owner) {
        super();

        helper = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the down event; without it the detector never delivers the later
        // long press.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        ItemTouchHelper touchHelper = helper;
        ItemTouchCallback touchCallback = touchHelper.callback;

        if (enabled) {
            View childView = touchHelper.findChildView(e);

            if (childView != null) {
                RecyclerView recyclerView = touchHelper.recyclerView;
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);

                if (vh != null) {
                    int movementFlags = touchCallback.getMovementFlags();
                    // Flags are converted to the layout direction first so the mask below reads
                    // real directions in right-to-left layouts too.
                    int swipeDirs = ItemTouchCallback.convertToRelativeDirection(movementFlags, recyclerView.getLayoutDirection());

                    // the drag directions are kept in the third byte of the flags
                    if ((swipeDirs & 0xff0000) != 0) {
                        int pointerIndex = e.getPointerId(0);
                        int pointerId = touchHelper.activePointerId;

                        // Only the tracked pointer may start a drag; a long press from another
                        // finger is ignored.
                        if (pointerIndex == pointerId) {
                            int index = e.findPointerIndex(pointerId);
                            float x = e.getX(index);
                            float y = e.getY(index);

                            // The gesture origin is reset and the offsets zeroed so the drag
                            // measures movement from this point.
                            touchHelper.initialX = x;
                            touchHelper.initialY = y;
                            touchHelper.dX = 0.0F;
                            touchHelper.dY = 0.0F;

                            touchCallback.getClass();
                        }
                    }
                }
            }
        }
    }
}
