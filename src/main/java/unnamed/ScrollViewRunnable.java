package unnamed;

import android.view.View;
import android.widget.ScrollView;

/**
 * Posted by ReminderScheduleFragment after it shows the day picker: scrolls the sheet to the
 * bottom so the newly shown rows are in view. kind is the call site (the frequency choice).
 */
public final class ScrollViewRunnable implements Runnable {
    public final ReminderScheduleFragment fragment;
    public final int kind;

    public ScrollViewRunnable(ReminderScheduleFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ScrollView scrollView = fragment.scrollView;
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
