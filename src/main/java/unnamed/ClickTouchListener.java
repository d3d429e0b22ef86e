package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on a page's canvas area outside the card (kind 7, the only kind constructed), as the
 * other editor version handles it: while the page's own edit text has the focus nothing more
 * happens; otherwise, when the page is in its edit mode, the keyboard closes and the zoom resets,
 * and out of edit mode (and outside the drawing mode 15) the zoom resets and the editor goes back
 * to its idle state. The touch is always taken.
 */
public final class ClickTouchListener implements View.OnTouchListener {
    public final PageFragment page;
    public final int kind;

    public ClickTouchListener(PageFragment page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View textEditor = page.editText;
        if (textEditor == null || !textEditor.hasFocus()) {
            if (page.hasSavedState) {
                ViewUtils.dismissKeyboard(page.activity);
                page.resetZoom();
            } else if (PageFragment.mode != 15) {
                page.resetZoom();
                page.resetEditState();
            }
        }
        return true;
    }
}
