/*
 * Forwards media source load events to the listeners of a MediaSourceEventHub, rewritten for the
 * period uid given at construction. Each callback first calls updateMediaPeriodIds, which resolves
 * the incoming period id through the hub. When the window index or resolved id has changed, it
 * swaps in new dispatchers over the hub's listener lists. An id that cannot be resolved drops the
 * event. The load data's start and end times are then mapped through the hub's getMediaTime, and
 * the event is dispatched on the window dispatcher.
 */
package unnamed;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import java.io.IOException;
import java.util.Objects;

public final class EventForwarder implements MediaSourceEventListener, DrmEventListener {

    /**
     * The period uid given at construction, passed to every hub lookup for ids, window indices and
     * media times.
     */
    public final Object mediaPeriodId;
    /**
     * Dispatchers over the hub's window and media listener lists, replaced by
     * updateMediaPeriodIds. Both start at window index 0 with no period id, so the first event
     * with another window or a resolved id rebuilds them.
     */
    public EventDispatcher2 windowEventDispatcher;
    public EventDispatcher2 mediaEventDispatcher;
    public final MediaSourceEventHub mediaSource;

    public EventForwarder(MediaSourceEventHub mediaSourceEventHub, Object periodUid) {
        this.mediaSource = mediaSourceEventHub;
        EventDispatcher2 windowDispatcher = mediaSourceEventHub.windowDispatcher;
        this.windowEventDispatcher = new EventDispatcher2(windowDispatcher.listeners, 0, null);
        EventDispatcher2 mediaDispatcher = mediaSourceEventHub.mediaDispatcher;
        this.mediaEventDispatcher = new EventDispatcher2(mediaDispatcher.listeners, 0, null);
        this.mediaPeriodId = periodUid;
    }

    @Override
    public final void onLoadStarted(int i, MediaPeriodId mediaPeriodId, IdGenerator loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        // Events whose period id cannot be resolved stop here. A null period id is still
        // forwarded.
        if (updateMediaPeriodIds(i, mediaPeriodId)) {
            EventDispatcher2 eventDispatcher = this.windowEventDispatcher;
            eventDispatcher.dispatch(new MediaLoadEvent(eventDispatcher, loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId), retryCount));
        }
    }

    /**
     * Returns false only when a non-null id fails to resolve through the hub. Otherwise it maps
     * the raw window index through getWindowIndex and rebuilds any dispatcher whose window index
     * or period id no longer matches. A run of events for the same window and period therefore
     * reuses the same dispatcher objects. Rebuilt dispatchers keep the hub's listener lists.
     */
    public final boolean updateMediaPeriodIds(int i, MediaPeriodId mediaPeriodId) {
        MediaPeriodId resolvedId;
        Object periodUid = this.mediaPeriodId;
        MediaSourceEventHub mediaSourceEventHub = this.mediaSource;
        if (mediaPeriodId != null) {
            resolvedId = mediaSourceEventHub.resolveMediaPeriodId(periodUid, mediaPeriodId);
            if (resolvedId == null) {
                return false;
            }
        } else {
            resolvedId = null;
        }
        int windowIndex = mediaSourceEventHub.getWindowIndex(i, periodUid);
        EventDispatcher2 eventDispatcher = this.windowEventDispatcher;
        // Objects.equals lets a null resolved id match a dispatcher that was built with no id.
        if (eventDispatcher.windowIndex != windowIndex || !Objects.equals(eventDispatcher.mediaPeriodId, resolvedId)) {
            EventDispatcher2 windowDispatcher = mediaSourceEventHub.windowDispatcher;
            this.windowEventDispatcher = new EventDispatcher2(windowDispatcher.listeners, windowIndex, resolvedId);
        }
        EventDispatcher2 mediaDispatcher = this.mediaEventDispatcher;
        if (mediaDispatcher.windowIndex != windowIndex || !Objects.equals(mediaDispatcher.mediaPeriodId, resolvedId)) {
            EventDispatcher2 sourceDispatcher = mediaSourceEventHub.mediaDispatcher;
            this.mediaEventDispatcher = new EventDispatcher2(sourceDispatcher.listeners, windowIndex, resolvedId);
        }
        return true;
    }

    /**
     * Maps start and end times through the hub for this period uid. When neither changes, the same
     * instance is returned. Otherwise a new one keeps the data type and track type and carries the
     * mapped times.
     */
    public final MediaLoadData adjustMediaLoadData(MediaLoadData mediaLoadData, MediaPeriodId mediaPeriodId) {
        long startMs = mediaLoadData.mediaStartTimeMs;
        MediaSourceEventHub mediaSourceEventHub = this.mediaSource;
        Object periodUid = this.mediaPeriodId;
        long startTime = mediaSourceEventHub.getMediaTime(startMs, periodUid);
        long endTime = mediaSourceEventHub.getMediaTime(mediaLoadData.mediaEndTimeMs, periodUid);
        return (startTime == startMs && endTime == mediaLoadData.mediaEndTimeMs) ? mediaLoadData : new MediaLoadData(mediaLoadData.dataType, mediaLoadData.trackType, startTime, endTime);
    }

    @Override
    public final void onLoadCanceled(int i, MediaPeriodId mediaPeriodId, IdGenerator loadEventInfo, MediaLoadData mediaLoadData) {
        if (updateMediaPeriodIds(i, mediaPeriodId)) {
            EventDispatcher2 eventDispatcher = this.windowEventDispatcher;
            // Canceled and completed loads both use LoadEvent and differ only in the trailing 0 or
            // 1.
            eventDispatcher.dispatch(new LoadEvent(eventDispatcher, loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId), 0));
        }
    }

    @Override
    public final void onLoadCompleted(int i, MediaPeriodId mediaPeriodId, IdGenerator loadEventInfo, MediaLoadData mediaLoadData) {
        if (updateMediaPeriodIds(i, mediaPeriodId)) {
            EventDispatcher2 eventDispatcher = this.windowEventDispatcher;
            eventDispatcher.dispatch(new LoadEvent(eventDispatcher, loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId), 1));
        }
    }

    @Override
    public final void onUpstreamDiscarded(int i, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        if (updateMediaPeriodIds(i, mediaPeriodId)) {
            EventDispatcher2 eventDispatcher = this.windowEventDispatcher;
            eventDispatcher.dispatch(new UpstreamDiscardedEvent(25, eventDispatcher, adjustMediaLoadData(mediaLoadData, mediaPeriodId)));
        }
    }

    @Override
    public final void onLoadError(int i, MediaPeriodId mediaPeriodId, IdGenerator loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        if (updateMediaPeriodIds(i, mediaPeriodId)) {
            EventDispatcher2 eventDispatcher = this.windowEventDispatcher;
            // The IOException and the canceled flag travel with the event unchanged.
            eventDispatcher.dispatch(new LoadErrorEventCopies(eventDispatcher, loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId), error, wasCanceled));
        }
    }
}
