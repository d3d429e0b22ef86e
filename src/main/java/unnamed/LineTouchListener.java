package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener the editor puts on its page line view (PW_LineView, id line), made with the
 * editor or with kind 3 when editing is allowed. Nothing in the running code tells what a touch on
 * the line does, so it handles none and lets the view's own handling run.
 */
public final class LineTouchListener implements View.OnTouchListener {
    public final PlannerEditorFragment editor;
    public final int kind;

    public LineTouchListener(PlannerEditorFragment editor) {
        this.editor = editor;
        this.kind = 0;
    }

    public LineTouchListener(int kind) {
        this.editor = null;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
