/*
 * Runnable that, when run, hands a stored event to its owner's dispatcher. Both the owner and the
 * event pass a Preconditions2 check before dispatch. The mode value picks a branch, but every
 * branch runs the same steps.
 */
package unnamed;

public final class EventDispatchTask implements Runnable {
    public final int mode;
    public final EventOwner owner;
    public final EventPayload event;

    public EventDispatchTask(EventOwner eventOwner, EventPayload event, int mode) {
        this.mode = mode;
        this.owner = eventOwner;
        this.event = event;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                EventOwner eventOwner = this.owner;
                Preconditions2.checkNotNull(eventOwner, "this$0");
                EventPayload event = this.event;
                Preconditions2.checkNotNull(event, "$e");
                // The dispatcher is looked up when the task runs, not when it is built, so it
                // reflects the owner's state at run time.
                eventOwner.getDispatcher().dispatch(event);
                return;
            }
            default: {
                EventOwner eventOwner = this.owner;
                Preconditions2.checkNotNull(eventOwner, "this$0");
                EventPayload event = this.event;
                Preconditions2.checkNotNull(event, "$e");
                eventOwner.getDispatcher().dispatch(event);
                return;
            }
        }
    }
}
