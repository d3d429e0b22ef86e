/*
 * Captures an event time, an int and two longs so that invoke can forward them to each
 * AnalyticsListener in a ListenerSet. Variant 0 forwards them to onBandwidthEstimate, and any
 * other variant forwards them to onAudioUnderrun.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * Dispatches one of two {@link DefaultAnalyticsCollector} callbacks, selected by {@code variant}.
 */
public final class AnalyticsEvent2 implements ListenerSet.Event {

  public final int variant;
  public final int intParam;
  public final long firstLongParam;
  public final long secondLongParam;
  public final AnalyticsListener.EventTime eventTime;

  /**
   * The variant is the last parameter; the other values are passed to the listener in constructor
   * order. For example, new AnalyticsEvent2(t, 500, 1000L, 2000L, 0) calls onBandwidthEstimate(t,
   * 500, 1000, 2000).
   */
  public AnalyticsEvent2(
      AnalyticsListener.EventTime eventTime, int i, long j, long j2, int i2) {
    this.variant = i2;
    this.eventTime = eventTime;
    this.intParam = i;
    this.firstLongParam = j;
    this.secondLongParam = j2;
  }

  @Override
  public final void invoke(Object obj) {
    switch (this.variant) {
      case 0:
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int i = this.intParam;
        long j = this.firstLongParam;
        long j2 = this.secondLongParam;
        // The cast throws ClassCastException if the set holds anything other than
        // AnalyticsListener instances.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.onBandwidthEstimate(eventTime, i, j, j2);
        return;
      default:
        AnalyticsListener.EventTime eventTime2 = this.eventTime;
        int i2 = this.intParam;
        long j3 = this.firstLongParam;
        long j4 = this.secondLongParam;
        AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
        analyticsListener2.onAudioUnderrun(eventTime2, i2, j3, j4);
        return;
    }
  }
}
