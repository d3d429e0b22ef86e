package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.kizitonwose.calendar.view.CalendarView;
import com.kizitonwose.calendar.view.WeekCalendarView;

/**
 * The cases of ScrollDispatchListener that copy library internals (the calendar views' scroll-idle
 * month/week notifications, which call members the served calendar library keeps internal, and the
 * session-replay scroll-direction tracker), moved here unchanged. No app code constructs these
 * kinds. This file stays on left-out.txt.
 */
final class ScrollDispatchListenerCopies {
  static final class ScrollDispatchListener extends RecyclerView.OnScrollListener {
    public final Object target;
    public final int kind;

    public ScrollDispatchListener(Object scrollStateHolder, int kind) {
        super();
        this.kind = kind;
        this.target = scrollStateHolder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.kind) {
            case 1:
                if (newState == 0) {
                    CalendarView.s((CalendarView) this.target).e();
                }
                return;
            case 8:
                if (newState == 0) {
                    WeekCalendarView.s((WeekCalendarView) this.target).f();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0:
                ((ScrollStateHolder) this.target).direction = (dx <= 0 && dy <= 0) ? (dx >= 0 && dy >= 0) ? ScrollDirection.Layout : ScrollDirection.Backward : ScrollDirection.Forward;

                return;
            default:
                return;
        }
    }
  }
}
