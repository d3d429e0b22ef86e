package unnamed;

/**
 * One frame in a PendingQueue's frame list: the synthetic view node that ResultCallback6 (kind
 * 11) grows to cover each skeleton added while the frame is open.
 */
public final class QueueItem {
    public final ViewSkeletonNode node;

    public QueueItem(ViewSkeletonNode node) {
        this.node = node;
    }
}
