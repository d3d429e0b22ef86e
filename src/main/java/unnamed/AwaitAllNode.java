/*
 * A completion node for one child job of an await-all group, sharing the group's pending counter
 * and one continuation with its sibling nodes. A child that ends with an exception tries to resume
 * the continuation with a failed Finished result and, if that resume takes effect, disposes the
 * handlers held in the disposer slot. A child that ends normally decrements the group counter, and
 * the node whose decrement reaches zero collects every item's completed value, in item order, and
 * resumes the continuation with that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitAllNode extends JobChildNode {
    // Looks up the field below by name
    public static final AtomicReferenceFieldUpdater disposerUpdater = AtomicReferenceFieldUpdater.newUpdater(AwaitAllNode.class, Object.class, "_disposer$volatile");
    /**
     * Read through disposerUpdater and cast to DisposeHandlersOnCancel, so it holds either that
     * type or null.
     */
    private volatile Object _disposer$volatile;
    public DisposableRef handle;

    public final AwaitGroup parent;

    public final EventData2 continuation;

    public AwaitAllNode(AwaitGroup parent, EventData2 eventData2) {
        super();
        this.parent = parent;
        this.continuation = eventData2;
    }

    @Override
    public final boolean isCompleting() {
        return false;
    }

    @Override
    public final void handleException(Throwable th) {
        EventData2 eventData2 = this.continuation;
        if (th != null) {
            eventData2.getClass();
            // A null token means this resume did not take effect, and the method returns without
            // completing it or disposing anything.
            ViewState E = eventData2.tryResume(new Finished(false, th), null);
            if (E != null) {
                eventData2.completeResume(E);
                DisposeHandlersOnCancel disposeHandlersOnCancel = (DisposeHandlersOnCancel) disposerUpdater.get(this);
                if (disposeHandlersOnCancel != null) {
                    disposeHandlersOnCancel.disposeAll();
                    return;
                }
                return;
            }
            return;
        }
        AtomicIntegerFieldUpdater atomicIntegerFieldUpdater = AwaitGroup.pendingUpdater;
        AwaitGroup parent = this.parent;
        // Each normal completion decrements once: with three items, the third success sees 0 and
        // builds the result.
        if (atomicIntegerFieldUpdater.decrementAndGet(parent) == 0) {
            PendingResult[] items = parent.items;
            ArrayList arrayList = new ArrayList(items.length);
            for (PendingResult item : items) {
                arrayList.add(item.getCompleted());
            }
            eventData2.resumeWith(KotlinResult.constructor_impl(arrayList));
        }
    }
}
