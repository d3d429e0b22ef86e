package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the line view of the pager's first and last page (EditorFragment, kind 0) go to the
 * page's gesture detector (GestureHandler), which answers for them.
 */
public final class EditorTouchListener implements View.OnTouchListener {
    public final int kind;
    public final EditorFragment fragment;
    public final GestureDetector detector;

    public EditorTouchListener(int kind, EditorFragment fragment, GestureDetector detector) {
        this.kind = kind;
        this.fragment = fragment;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
