package unnamed;

import android.widget.ScrollView;

/**
 * ScrollRunnable's role for ScheduleRemindersFragment (another version's reminder screen, staying
 * out with SettingsFragment; only it builds the runnable this way), moved here unchanged: its
 * field, constructor and scroll-view kinds. The add-page screen's and the list's roles stay in the
 * runnable. They sit in a nested class of the runnable's name so they still parse. This file
 * stays on left-out.txt.
 */
final class ScrollRunnableOtherVersion {
    static final class ScrollRunnable {
    public final int kind;
    public final ScheduleRemindersFragment host;

    public ScrollRunnable(ScheduleRemindersFragment scrollHost, int i) {
        this.kind = i;
        this.host = scrollHost;
    }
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
}
