package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * mode 0 starts a drag, mode 1 guards a pager, and any other mode coordinates an EditText with the
 * page's zoom layout (PageFragment builds it with mode 2).
 */
public final class TouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object owner;
    public final Object payload;

    public TouchListener(final int mode, final Object owner, final Object payload) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // The sample list's cards (SampleAdapter, mode 2 on a portrait card, 1 on a landscape one)
        // hold their own holder as payload: their touches go on to the card's click.
        if (owner instanceof SampleAdapter) {
            return false;
        }
        final int mode = this.mode;
        if (mode == 0) {
            // The font family list's drag start (only FontFamilyAdapter, which stays out, builds
            // mode 0) stands unchanged in TouchListenerOtherVersion; the touch still goes on.
            return false;
        }
        boolean b;
        if (mode != 1) {
            final EditText editText = (EditText) payload;
            final Object owner = this.owner;
            final PageFragment editorCanvas = (PageFragment) owner;
            if (editorCanvas.zoomLayout != null) {
                // On touch-down in a focused field, the parent may not intercept and scrolling is
                // disabled, so the field gets the gesture. Both are restored on ACTION_UP (1) or
                // ACTION_CANCEL (3).
                if (editText.hasFocus() && motionEvent.getActionMasked() == 0) {
                    final String tag = editorCanvas.TAG;
                    editText.getParent().requestDisallowInterceptTouchEvent(true);
                    editorCanvas.zoomLayout.isZoomEnabled = false;
                }
                final int action = motionEvent.getAction();
                if (action == 1 || action == 3) {
                    final String tag = editorCanvas.TAG;
                    editText.getParent().requestDisallowInterceptTouchEvent(false);
                    ((PageFragment) owner).zoomLayout.isZoomEnabled = true;
                }
            }
            b = false;
        } else {
            final PageHolder pageHolder = (PageHolder) this.owner;
            final MultiViewAdapter2 adapter2 = (MultiViewAdapter2) this.payload;
            // While the last item is current, every event other than down and up, such as a move,
            // is consumed.
            if (pageHolder.viewPager.getCurrentItem() == adapter2.getItemCount() - 1 && motionEvent.getAction() != 0 && motionEvent.getAction() != 1) {
                b = true;
            } else {
                b = false;
            }
        }
        return b;
    }
}
