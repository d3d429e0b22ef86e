/*
 * Base for media sources that feed a player. It keeps the listeners that prepared it, the looper
 * they must all use and the latest timeline. The first prepareSource binds the looper and calls
 * prepareSourceInternal; later callers get the cached timeline at once. refreshSource sends each
 * new timeline to every prepared listener. Releasing the last listener resets all state and calls
 * releaseSourceInternal. The enabled subset triggers onListenersEnabled or onListenersDisabled
 * when it changes between empty and non-empty.
 */
package unnamed;

import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediaSourceBase {
    public AudioSessionHolder playerId;
    public SourceInfoProvider sourceInfoHolder;
    public Timeline timeline;
    public Looper playbackLooper;
    /**
     * sourceListeners holds every prepared listener. enabledListeners is the subset currently
     * enabled, and as a set it ignores duplicate adds.
     */
    public final ArrayList sourceListeners = new ArrayList(1);
    public final HashSet enabledListeners = new HashSet(1);

    /**
     * Both dispatchers start with empty copy-on-write lists, so the remove methods below can
     * change a list while iterating over it.
     */
    public final EventDispatcher2 eventDispatcher =
            new EventDispatcher2(new CopyOnWriteArrayList(), 0, null);
    public final EventDispatcher2 drmEventDispatcher =
            new EventDispatcher2(new CopyOnWriteArrayList(), 0, null);

    public abstract SampleStream createPeriod(MediaPeriodId mediaPeriodId, Analytics2 eventTracker, long startPosition);

    public abstract MediaItem getMediaItem();

    public abstract void maybeThrowSourceInfoRefreshError();

    public abstract void prepareSourceInternal(TransferListener transferListener);

    public abstract void releasePeriod(SampleStream mediaPeriod);

    public abstract void releaseSourceInternal();

    public abstract void setMediaItem(MediaItem mediaItem);

    public final void removeEnabledListener(MediaSourceListener mediaSourceListener) {
        // Only a change from non-empty to empty calls onListenersDisabled. Removing a listener
        // that is not present changes nothing.
        boolean hadListeners = !this.enabledListeners.isEmpty();
        this.enabledListeners.remove(mediaSourceListener);
        if (hadListeners && this.enabledListeners.isEmpty()) {
            onListenersDisabled();
        }
    }

    public void onListenersDisabled() {
    }

    public final void addEnabledListener(MediaSourceListener mediaSourceListener) {
        // Calling getClass on a null looper throws NullPointerException, so enabling a listener
        // requires that prepareSource has already bound a looper.
        this.playbackLooper.getClass();
        boolean wasEmpty = this.enabledListeners.isEmpty();
        this.enabledListeners.add(mediaSourceListener);
        if (wasEmpty) {
            onListenersEnabled();
        }
    }

    public void onListenersEnabled() {
    }

    public Timeline getInitialTimeline() {
        return null;
    }

    public boolean canUpdateMediaItem() {
        return true;
    }

    public final void prepareSource(MediaSourceListener mediaSourceListener, AudioSessionHolder audioSessionHolder,
            SourceInfoProvider sourceInfoProvider) {
        Looper looper = Looper.myLooper();
        // The caller's looper must be the one bound by the first prepare, unless none is bound
        // yet.
        Checks.checkArgument(this.playbackLooper == null || this.playbackLooper == looper);
        this.playerId = audioSessionHolder;
        this.sourceInfoHolder = sourceInfoProvider;
        // The timeline is read before the listener is added. A null value here means a later
        // caller waits for refreshSource.
        Timeline timeline = this.timeline;
        this.sourceListeners.add(mediaSourceListener);
        if (this.playbackLooper == null) {
            this.playbackLooper = looper;
            // The first listener goes straight into the enabled set, so onListenersEnabled is not
            // called for it.
            this.enabledListeners.add(mediaSourceListener);
            prepareSourceInternal(sourceInfoProvider.getTransferListener());
    } else if (timeline != null) {
        addEnabledListener(mediaSourceListener);
            mediaSourceListener.onSourceInfoRefreshed(this, timeline);
        }
    }

    public final void refreshSource(Timeline timeline) {
        this.timeline = timeline;
        // Every prepared listener is notified, whether or not it is currently enabled.
        Iterator it = this.sourceListeners.iterator();
        while (it.hasNext()) {
            ((MediaSourceListener) it.next()).onSourceInfoRefreshed(this, timeline);
        }
    }

    public final void releaseSourceListener(MediaSourceListener mediaSourceListener) {
        ArrayList arrayList = this.sourceListeners;
        arrayList.remove(mediaSourceListener);
        // With listeners A and B, releasing A also disables it and leaves B running. Releasing B
        // then empties the list, clears the looper, timeline and player fields, and releases the
        // source. The final clear does not call onListenersDisabled.
        if (!arrayList.isEmpty()) {
            removeEnabledListener(mediaSourceListener);
            return;
        }
        this.playbackLooper = null;
        this.timeline = null;
        this.playerId = null;
        this.enabledListeners.clear();
        releaseSourceInternal();
    }

    public final void removeDrmEventListener(DrmEventListener drmEventListener) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.drmEventDispatcher.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            DrmListenerEntry entry = (DrmListenerEntry) it.next();
            // Matched by identity, and every entry wrapping that listener is removed.
            if (entry.listener == drmEventListener) {
                copyOnWriteArrayList.remove(entry);
            }
        }
    }

    public final void removeEventListener(MediaSourceEventListener mediaSourceEventListener) {
        CopyOnWriteArrayList copyOnWriteArrayList = this.eventDispatcher.listeners;
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            EventListenerEntry entry = (EventListenerEntry) it.next();
            if (entry.listener == mediaSourceEventListener) {
                copyOnWriteArrayList.remove(entry);
            }
        }
    }
}
