package unnamed;

import androidx.media3.common.util.Consumer;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands media source (or DRM) events to the registered listener entries, tagged with the window
 * index and media period they belong to. Copies made for another window or period share the same
 * listener list, so a listener added once hears every copy.
 */
public final class EventDispatcher2 {
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final MediaPeriodId mediaPeriodId;

    public EventDispatcher2(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    /** Gives the event each listener entry in turn; the event reads this dispatcher's window and period. */
    public void dispatch(Consumer event) {
        for (Object entry : listeners) {
            event.accept(entry);
        }
    }
}
