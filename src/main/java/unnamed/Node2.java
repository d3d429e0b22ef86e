/*
 * Node of a concurrent doubly linked list whose next and prev links are read and written through
 * atomic field updaters. A next link holding the closed sentinel reads as null, just like an unset
 * one, and such a node is treated as the tail. remove unlinks a node by bridging its nearest live
 * predecessor and successor, and starts over if either one turns out to be removed afterwards.
 */
package unnamed;

public abstract class Node2
{

    public static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater nextUpdater =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(Node2.class, Object.class, "_next$volatile");
    public static final java.util.concurrent.atomic.AtomicReferenceFieldUpdater prevUpdater =
            java.util.concurrent.atomic.AtomicReferenceFieldUpdater.newUpdater(Node2.class, Object.class, "_prev$volatile");


    private volatile Object _next$volatile;

    private volatile Object _prev$volatile;

    /**
     * The next link starts unset, so a new node counts as the tail until a node is linked after
     * it.
     */
    public Node2(Node2 prev)
    {
        this._prev$volatile = prev;
    }

    public final void clearPrev()
    {
        prevUpdater.set(this, null);
    }

    public final Node2 getNext()
    {
        Object value = nextUpdater.get(this);
        if (value == AnalyticsHelper.CLOSED_SENTINEL)
        {
            return null;
        }

        return (Node2) value;
    }

    public abstract boolean isRemoved();

    /**
     * Returns at once for the tail or a closed node, so those are never unlinked.
     */
    public final void remove()
    {
        // Fail early
        if (getNext() == null)
        {
            return;
        }

        outer:
        while (true)
        {
            // Acquire pred
            Node2 pred = (Node2) prevUpdater.get(this);
            while (pred != null && pred.isRemoved())
                pred = (Node2) prevUpdater.get(pred);

            // Acquire next
            Node2 next = getNext();
            // A removed node with no successor is kept as next, since the tail is never skipped.
            while (next.isRemoved())
            {
                Node2 following = next.getNext();
                if (following == null)
                {
                    break;
                }
                next = following;
            }

            // Try remove this; a cleared prev link stays cleared.
            while (true)
            {
                Object ref = prevUpdater.get(next);
                Node2 newPrev = ref == null ? null : pred;
                // The CAS is retried because other threads may change next's prev between the read
                // and the write.
                if (prevUpdater.compareAndSet(next, ref, newPrev))
                {
                    break;
                }
            }

            // Remove this
            if (pred != null)
            {
                nextUpdater.set(pred, next);
            }
            // A neighbour removed meanwhile may leave links pointing at a dead node, so the whole
            // search is redone.
            if ((next.isRemoved() && next.getNext() != null) || (pred != null && pred.isRemoved()))
            {
                continue outer;
            }

            break;
        }
    }

}
