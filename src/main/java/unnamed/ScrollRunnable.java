package unnamed;

import android.widget.ScrollView;
import com.ui.view.PW_CustomHorizontalScrollView;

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
        if (this.resizeTask != null) {
            // The add-page screen's scroll view, after its dotted page was resized: the same two
            // scrolls (kind 0 to the top, any other kind to the bottom).
            PW_CustomHorizontalScrollView pageScroll = this.resizeTask.target.scrollView;
            if (this.kind == 0) {
                pageScroll.scrollTo(0, 1);
            } else {
                pageScroll.smoothScrollBy(0 - pageScroll.getScrollX(), pageScroll.getBottom() - pageScroll.getScrollY());
            }
            return;
        }
    }

    /** The resize task of the add-page screen whose scroll view this scrolls (null for a reminders screen). */
    public ResizeTask resizeTask;

    /** Scrolls the add-page screen's scroll view once ResizeTask has resized its page. */
    public ScrollRunnable(ResizeTask resizeTask, int i) {
        this.kind = i;
        this.resizeTask = resizeTask;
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
