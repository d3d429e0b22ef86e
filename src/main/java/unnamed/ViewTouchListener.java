package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * One touch listener class for several screens; kind picks the behaviour and fixes the types owner
 * and target must have.
 */
public final class ViewTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object owner;
    public final Object target;

    public ViewTouchListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0 -> {
                if( event.getAction() == MotionEvent.ACTION_DOWN
                ) {
                    ((FontListAdapter) owner).cardAnimator.animateCard((FontCardViewHolder) target);
                }
                // Returning false lets the normal click handling still receive the touch.
                return false;
            }
        }
        // Kinds 1 and 2 (the other version's intro pager and sticker editor) are in
        // ViewTouchListenerOtherVersion; nothing running constructs them.
        return false;
    }

    /**
     * The planner editor's form (its click layout and bottom space share one instance): the editor
     * is the owner; the kind has no case above, so the touch goes on to the views' own handling.
     */
    public ViewTouchListener(Object owner, int kind) {
        this(kind, owner, null);
    }
}
