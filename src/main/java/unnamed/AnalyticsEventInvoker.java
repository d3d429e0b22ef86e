/*
 * Carries one playback analytics event to each listener: the ListenerSet calls invoke with a
 * listener, and eventType picks which AnalyticsListener callback receives the stored event time
 * and integer argument. Types 0 to 4 go to suppression reason, timeline change, repeat mode, DRM
 * session acquired and playback state; any other value reports an audio session id change.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final int eventArg;

    /**
     * The type comes last in the constructor, after the time and the argument, unlike the field
     * order.
     */
    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int eventArg, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.eventArg = eventArg;
    }

    @Override
    public final void invoke(Object object) {
        switch (eventType) {
            case 0: {
                int arg = this.eventArg;
                AnalyticsListener analyticsListener = (AnalyticsListener)object;
                analyticsListener.onPlaybackSuppressionReasonChanged(this.eventTime, arg);
                return;
            }
            case 1: {
                int arg = this.eventArg;
                AnalyticsListener analyticsListener = (AnalyticsListener)object;
                analyticsListener.onTimelineChanged(this.eventTime, arg);
                return;
            }
            case 2: {
                int arg = this.eventArg;
                AnalyticsListener analyticsListener = (AnalyticsListener)object;
                analyticsListener.onRepeatModeChanged(this.eventTime, arg);
                return;
            }
            case 3: {
                int arg = this.eventArg;
                AnalyticsListener analyticsListener = (AnalyticsListener)object;
                analyticsListener.onDrmSessionAcquired(this.eventTime);
                // Both onDrmSessionAcquired overloads are called, the one without the state first,
                // so a listener overriding either one is reached.
                analyticsListener.onDrmSessionAcquired(this.eventTime, arg);
                return;
            }
            case 4: {
                int arg = this.eventArg;
                AnalyticsListener analyticsListener = (AnalyticsListener)object;
                analyticsListener.onPlaybackStateChanged(this.eventTime, arg);
                return;
            }
            // For example, eventType 7 with eventArg 12 calls onAudioSessionIdChanged(eventTime,
            // 12).
            default: {
                int arg = this.eventArg;
                AnalyticsListener analyticsListener = (AnalyticsListener)object;
                analyticsListener.onAudioSessionIdChanged(this.eventTime, arg);
                return;
            }
        }
    }
}
