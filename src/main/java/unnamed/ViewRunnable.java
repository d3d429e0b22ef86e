package unnamed;

import android.view.View;
import android.widget.ScrollView;

/**
 * Work posted to a view's message queue; kind is the call site. Kind 0 is posted by
 * InsetsListener2 when the keyboard has come up over a ScrollView whose bottom padding was just
 * raised to the keyboard's height: it scrolls the view to its bottom, as ScrollViewRunnable does
 * for a sheet, so the lower fields stay above the keyboard.
 */
public final class ViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public ViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0 && view instanceof ScrollView) {
            ((ScrollView) view).fullScroll(View.FOCUS_DOWN);
        }
    }
}
