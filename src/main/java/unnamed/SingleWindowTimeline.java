/*
 * Describes exactly one window and one period for a media item, whatever index a caller passes.
 */
package unnamed;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;

/**
 * Timeline with a single window and a single period for one media item.
 */
public final class SingleWindowTimeline extends Timeline {
    public final MediaItem mediaItem;
    public SingleWindowTimeline(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        // Compared by identity, so only the shared SINGLE_PERIOD object maps to 0; any other uid,
        // even an equal one, gives -1.
        return uid == TimelineUids.SINGLE_PERIOD ? 0 : -1;
    }

    @Override
    public TimelinePeriod getPeriod(int i, TimelinePeriod period, boolean z10) {
        // The index is ignored; the id and uid are filled only when z10 asks for them, and the
        // duration passed is Long.MIN_VALUE + 1.
        period.set(z10 ? 0 : null, z10 ? TimelineUids.SINGLE_PERIOD : null, 0, -9223372036854775807L, 0L, AdPlaybackInfo.NONE, true);
        return period;
    }

    @Override
    public TimelineWindow getWindow(int i, TimelineWindow window, long j) {
        Object windowUid = TimelineWindow.SINGLE_WINDOW_UID;
        window.set(mediaItem, false, true, null, 0L, -9223372036854775807L);
        // Every window returned is marked a placeholder, after set has filled it from the media
        // item.
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public Object getUidOfPeriod(int i) {
        return TimelineUids.SINGLE_PERIOD;
    }
}
