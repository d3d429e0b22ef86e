package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list scroll listeners (the calendar's month list overrides both callbacks);
 * it remembers which screen and which list it was made for.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    public final Object owner;
    public final int kind;

    public ScrollListener() {
        this(null, 0);
    }

    public ScrollListener(int kind) {
        this(null, kind);
    }

    public ScrollListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
