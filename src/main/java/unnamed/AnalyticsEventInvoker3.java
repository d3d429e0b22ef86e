/*
 * Wraps one metadata event so a ListenerSet can deliver it to each AnalyticsListener. The
 * constructor captures the event time, the metadata and a variant selector, and invoke casts the
 * listener and forwards the stored values. Variant 0 reports a media metadata change, and every
 * other value reports a playlist metadata change.
 */
package unnamed;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class AnalyticsEventInvoker3 implements ListenerSet.Event {
    public final int variant;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata mediaMetadata;

    public AnalyticsEventInvoker3(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata, int i) {
        this.variant = i;
        this.eventTime = eventTime;
        this.mediaMetadata = mediaMetadata;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.variant;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        MediaMetadata mediaMetadata = this.mediaMetadata;
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        // Any variant other than 0, negatives included, goes to onPlaylistMetadataChanged.
        switch (i) {
            case 0:
                analyticsListener.onMediaMetadataChanged(eventTime, mediaMetadata);
                return;
            default:
                analyticsListener.onPlaylistMetadataChanged(eventTime, mediaMetadata);
                return;
        }
    }
}
