package unnamed;

import androidx.media3.common.util.Consumer;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.source.MediaLoadData;
import java.io.IOException;

/**
 * Three callers share this name. As a media Consumer (five-argument form) it hands a load error to
 * each listener of its dispatcher, with the dispatcher's window and period. As a Volley error
 * listener (SignInManager, kind 0) and as a Runnable (ActionClickListener3, kind 1) nothing in the
 * tree shows what follows, so it only keeps its arguments and the error it got.
 */
public final class LoadErrorEvent implements Consumer, Response.ErrorListener, Runnable {
    public EventDispatcher2 dispatcher;
    public IdGenerator loadEventInfo;
    public MediaLoadData mediaLoadData;
    public IOException error;
    public boolean wasCanceled;
    public Object owner;
    public boolean flag;
    public Object first;
    public Object second;
    public Object third;
    public int kind;
    public VolleyError response;

    public LoadErrorEvent(EventDispatcher2 dispatcher, IdGenerator loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.dispatcher = dispatcher;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    public LoadErrorEvent(Object owner, boolean flag, Object first, Object second, Object third, int kind) {
        this.owner = owner;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        ((EventForwarder) listener).onLoadError(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.response = volleyError;
    }

    @Override
    public void run() {
    }
}
