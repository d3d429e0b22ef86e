/*
 * Wraps one captured exception as a ListenerSet.Event so a listener set can pass it to each
 * registered AnalyticsListener. The constructor stores the event time, the exception and a kind
 * selector, and invoke calls one error callback picked by kind: 0 for video codec errors, 1 for
 * audio codec errors, 2 for audio sink errors, and any other value for DRM session manager errors.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, Exception exception, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.exception = exception;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {

        switch (this.kind) {
            case 0:
                Exception exc = this.exception;
                // Each listener the set passes in must be an AnalyticsListener, or this cast
                // throws ClassCastException.
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                analyticsListener.onVideoCodecError(eventTime, exc);
                return;


            case 1:
                Exception exc2 = this.exception;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                analyticsListener2.onAudioCodecError(eventTime, exc2);
                return;
            case 2:
                Exception exc3 = this.exception;
                AnalyticsListener analyticsListener3 = (AnalyticsListener) obj;
                analyticsListener3.onAudioSinkError(eventTime, exc3);
                return;
            // Every value outside 0 to 2, negative ones included, lands on the DRM callback.
            default:
                Exception exc4 = this.exception;
                AnalyticsListener analyticsListener4 = (AnalyticsListener) obj;
                analyticsListener4.onDrmSessionManagerError(eventTime, exc4);
                return;
        }
    }
}
