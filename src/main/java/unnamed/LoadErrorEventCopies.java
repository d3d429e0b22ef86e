package unnamed;

import androidx.media3.common.util.Consumer;
import com.google.android.exoplayer2.source.MediaLoadData;
import java.io.IOException;

/**
 * LoadErrorEvent's media Consumer form (five arguments), moved here unchanged: ExoPlayer's step
 * that hands a load error to each listener of its dispatcher, with the dispatcher's window and
 * period. Only the left-out EventForwarder copy (ExoPlayer's internal event forwarder, which
 * nothing running constructs) builds it. This file stays on left-out.txt.
 */
final class LoadErrorEventCopies implements Consumer {
    public EventDispatcher2 dispatcher;
    public IdGenerator loadEventInfo;
    public MediaLoadData mediaLoadData;
    public IOException error;
    public boolean wasCanceled;

    public LoadErrorEventCopies(EventDispatcher2 dispatcher, IdGenerator loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.dispatcher = dispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    @Override
    public void accept(Object listener) {
        ((EventForwarder) listener).onLoadError(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
    }
}
