/*
 * Forwarding timeline that looks up each period's window in the wrapped timeline, using one reused
 * Window2 scratch object, and adjusts the returned period depending on whether that window is a
 * placeholder.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline.Period;

public final class WindowPeriodWrapper extends ForwardingTimeline {
  public final Window2 window;

  public WindowPeriodWrapper(TrackInfo timeline) {
    super(timeline);
    this.window = new Window2();
  }

  @Override
  public final Period getPeriod(int periodIndex, Period period, boolean setIds) {
    TrackInfo timeline = this.timeline;
    Period child = timeline.getPeriod(periodIndex, period, setIds);

    int windowIndex = child.windowIndex;
    Window2 window2 = this.window;
    // The single window instance is reused on every call, so concurrent calls to getPeriod would
    // share it.
    Window2 window = timeline.getWindow(windowIndex, window2, 0L);

    boolean isPlaceholder = window.isPlaceholder();
    if (isPlaceholder) {
      // For a placeholder window, the period is reset with its own current fields, no ad state and
      // the placeholder flag set to true.
      child.set(
          period.id,
          period.uid,
          period.windowIndex,
          period.durationUs,
          period.positionInWindowUs,
          AdPlaybackState.NONE,
          true);
    } else {
      child.isPlaceholder = true;
    }

    return child;
  }
}
