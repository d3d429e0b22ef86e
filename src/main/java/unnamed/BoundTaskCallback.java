/*
 * Holds an int code, a target and a payload, and serves three unrelated callback interfaces; each
 * interface method casts target and payload to the types it needs. Which constructor arguments are
 * valid therefore depends on the interface the instance is used through. A mismatch fails with
 * ClassCastException only when that method runs.
 */
package unnamed;

import android.util.Pair;

import com.facebook.CallbackManager;
import com.facebook.internal.DialogPresenter;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BoundTaskCallback implements ListenerSet.Event, ActivityResultCallback, SynchronizationGuard.CriticalSection {
    public final int code;
    public final Object target;
    public final Object payload;

    public BoundTaskCallback(int i, Object obj, Object obj2) {
        this.target = obj;
        this.payload = obj2;
        this.code = i;
    }

    public BoundTaskCallback(CallbackManager callbackManager, int i, ValueHolder2 valueHolder2) {
        this.target = callbackManager;
        this.code = i;
        this.payload = valueHolder2;
    }

    @Override
    public Object execute() {
        // As a synchronization critical section, target must be an Uploader and payload a
        // TransportContext; the work is handed to Uploader.f together with the code.
        return Uploader.f((Uploader) this.target, (TransportContext) this.payload, this.code);
    }

    @Override
    public void invoke(Object listener) {
        // As an ExoPlayer listener event, target must be the event time and payload the media
        // item; the code is passed as the media item transition reason.
        MediaItem mediaItem = (MediaItem) this.payload;
        ((AnalyticsListener) listener).onMediaItemTransition((AnalyticsListener.EventTime) this.target, mediaItem, this.code);
    }

    @Override
    public void onActivityResult(Object result) {
        // As an activity result callback, target must be a CallbackManager, payload a ValueHolder2
        // and the result a Pair; all of them go to DialogPresenter.a with the code.
        CallbackManager callbackManager = (CallbackManager) this.target;
        ValueHolder2 valueHolder2 = (ValueHolder2) this.payload;
        Pair pair = (Pair) result;
        DialogPresenter.a(callbackManager, this.code, valueHolder2, pair);
    }
}
