/*
 * ListenerSet event that hands a stored player error and its event time to each analytics listener
 * it is invoked on. Kind 0 calls onPlayerErrorChanged; any other kind calls onPlayerError.
 */
package unnamed;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlaybackEventInvoker
        implements ListenerSet.Event {
    public final int kind;
    public final PlaybackException error;
    public final AnalyticsListener.EventTime eventTime;

    public PlaybackEventInvoker(AnalyticsListener.EventTime eventTime, PlaybackException error, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.error = error;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.kind) {
            case 0: {
                // The listener is cast to AnalyticsListener, so any other listener type in the set
                // throws ClassCastException.
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.onPlayerErrorChanged(this.eventTime, this.error);
                return;
            }
            default: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.onPlayerError(this.eventTime, this.error);
                return;
            }
        }
    }
}
