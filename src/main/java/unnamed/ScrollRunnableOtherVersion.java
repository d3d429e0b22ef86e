package unnamed;

import android.widget.ScrollView;

import com.ui.view.PW_CustomHorizontalScrollView;

/**
 * ScrollRunnable's role for ScheduleRemindersFragment (another version's reminder screen, staying
 * out with SettingsFragment; only it builds the runnable this way), moved here unchanged: its
 * field, constructor and scroll-view kinds. The add-page screen's role (built only by ResizeTask,
 * which only AddNewPageFragment builds, a screen nothing constructs) followed in its own nested
 * class. The list's role stays in the runnable. They sit in a nested class of the runnable's name so they still parse. This file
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

    static final class AddPageScrollRunnable {
    public final int kind;

    /** The resize task of the add-page screen whose scroll view this scrolls (null for a reminders screen). */
    public ResizeTask resizeTask;

    /** Scrolls the add-page screen's scroll view once ResizeTask has resized its page. */
    public AddPageScrollRunnable(ResizeTask resizeTask, int i) {
        this.kind = i;
        this.resizeTask = resizeTask;
    }

    public final void run() {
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
    }
}
