/*
 * Packs one boolean player change and its event time into a ListenerSet event, so the same object
 * can be delivered to every analytics listener; kind picks which callback invoke calls.
 */
package unnamed;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public final int kind;
    public final Object eventTime;
    public final boolean flag;

    public AnalyticsEventDispatch(int kind, Object eventTime, boolean flag) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.flag = flag;
    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 0:
                ((AnalyticsListener) listener).onSkipSilenceEnabledChanged((AnalyticsListener.EventTime) eventTime,
                        flag);

                return;
            case 1:
                ((AnalyticsListener) listener).onIsPlayingChanged((AnalyticsListener.EventTime) eventTime,
                        flag);

                return;
            // Kind 2 fires both the older onLoadingChanged and onIsLoadingChanged, so listeners
            // that override either one see the change.
            case 2:
                ((AnalyticsListener) listener).onLoadingChanged((AnalyticsListener.EventTime) eventTime, flag);
                ((AnalyticsListener) listener).onIsLoadingChanged((AnalyticsListener.EventTime) eventTime,
                        flag);

                return;
            // Any kind other than 0, 1 or 2 is treated as a shuffle-mode change.
            default:
                ((AnalyticsListener) listener).onShuffleModeChanged((AnalyticsListener.EventTime) eventTime,
                        flag);
        }
    }

}
