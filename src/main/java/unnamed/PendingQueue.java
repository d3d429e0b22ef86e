package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * getItems returns listView, not the items list or the queue.
 */
public final class PendingQueue extends SkeletonCanvas {
    public final LinkedList queue = new LinkedList();
    public final ArrayList items = new ArrayList();
    public final CollectionHolder listView = new CollectionHolder(new ArrayList(), new ResultCallback6(this, 11));
    public boolean dirty;

    @Override
    public final List getItems() {
        return this.listView;
    }

    /** True while the last frame in frames is an open compose frame that new skeletons join. */
    public boolean composeFrameOpen;

    /** The frames queued so far, oldest first: the queue list. */
    public final LinkedList getFrames() {
        return this.queue;
    }
}
