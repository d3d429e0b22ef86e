package unnamed;

import android.view.View;

/**
 * End action of a fade-out (the calendar's Today button, kind 1): the faded view leaves the
 * layout.
 */
public final class HideViewRunnable implements Runnable {
    public final View view;
    public final int kind;

    public HideViewRunnable(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
