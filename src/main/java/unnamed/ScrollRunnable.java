package unnamed;

import android.widget.ScrollView;

public final class ScrollRunnable implements Runnable {
    public final int kind;
    public final ScheduleRemindersFragment host;

    public ScrollRunnable(ScheduleRemindersFragment scrollHost, int i) {
        this.kind = i;
        this.host = scrollHost;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.host.scrollView.scrollTo(0, 1);
                return;
            case 1:
                ScrollView nestedScrollView = this.host.scrollView;
                int bottom = nestedScrollView.getBottom();
                // Passes deltas from the current scroll to x = 0, y = bottom. With bottom 800 and
                // scrollY 300 the deltas are -scrollX and 500.
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), bottom - nestedScrollView.getScrollY());
                return;
            default:
                this.host.scrollView.scrollTo(0, 1);
                return;
        }
    }
}
