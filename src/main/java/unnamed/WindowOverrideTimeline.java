/*
 * Forwards period and window lookups to the wrapped Timeline (ExoPlayer's ForwardingTimeline),
 * then marks each returned Period and Window as a placeholder.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline.Period;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Timeline.Window;
import com.google.android.exoplayer2.source.ForwardingTimeline;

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
    public final Window getWindow(int i, Window window, long j) {
        super.getWindow(i, window, j);
        window.isPlaceholder = true;
        return window;
    }
}
