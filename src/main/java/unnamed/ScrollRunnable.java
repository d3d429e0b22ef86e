package unnamed;

import android.widget.ScrollView;

public final class ScrollRunnable implements Runnable {
    public final int kind;

    @Override // java.lang.Runnable
    public final void run() {
        if (this.recyclerView != null) {
            // A list scrolled to an item once it is laid out: kind 1 smoothly, as the scroll
            // views' kind 1 scrolls smoothly, any other kind at once.
            if (this.kind == 1) {
                this.recyclerView.smoothScrollToPosition(this.position);
            } else {
                this.recyclerView.scrollToPosition(this.position);
            }
            return;
        }
    }

    /** The list AppUtils2.scrollToPosition scrolls (null for the scroll-view kinds) and the item. */
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public int position;

    /** Scrolls the list to the item once the list has been laid out (posted on the list). */
    public ScrollRunnable(androidx.recyclerview.widget.RecyclerView recyclerView, int position, int i) {
        this.kind = i;
        this.recyclerView = recyclerView;
        this.position = position;
    }
}
