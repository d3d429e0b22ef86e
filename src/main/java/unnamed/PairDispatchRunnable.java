/*
 * Defers one load callback until the runnable is run. The pair supplies an Integer and a
 * MediaPeriodId, which go with the context and observer to the owner's parent listener: kind 0
 * calls dispatchLoadEvent and any other kind calls dispatchLoadResult.
 */
package unnamed;

import android.util.Pair;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource.MediaPeriodId;

public final class PairDispatchRunnable implements Runnable {
    public final int kind;
    public final IdGenerator context;
    public final OwnerHolder owner;
    public final Pair pair;
    public final MediaLoadData observer;

    public PairDispatchRunnable(OwnerHolder owner, Pair pair, IdGenerator context, MediaLoadData observer, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.pair = pair;
        this.context = context;
        this.observer = observer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The parent's listener must be a LoadEventCollector, or the cast fails.
        if (this.kind == 0) {
            ((LoadEventCollector) this.owner.parent.eventListener).dispatchLoadEvent(((Integer) this.pair.first).intValue(), (MediaPeriodId) this.pair.second, this.context, this.observer);
        } else {
            ((LoadEventCollector) this.owner.parent.eventListener).dispatchLoadResult(((Integer) this.pair.first).intValue(), (MediaPeriodId) this.pair.second, this.context, this.observer);
        }
    }
}
