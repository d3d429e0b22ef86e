/*
 * Forwards period and window lookups to the wrapped Timeline, then sets field f on each returned
 * Period and field j on each Window2 to true.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline.Period;
import com.google.android.exoplayer2.Timeline;

public final class WindowOverrideTimeline extends ForwardingTimeline {
    public WindowOverrideTimeline(Timeline timeline) {
        super(timeline);
    }

    @Override
    public final Period getPeriod(int i, Period period, boolean z) {
        super.getPeriod(i, period, z);
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final Window2 getWindow(int i, Window2 window, long j) {
        super.getWindow(i, window, j);
        window.isPlaceholder = true;
        return window;
    }
}
