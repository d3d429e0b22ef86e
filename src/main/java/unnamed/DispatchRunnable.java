package unnamed;

import okhttp3.Dispatcher;

/**
 * A kind-numbered runnable for an owner (see the second constructor). Its message form (a payload
 * handed to a Dispatcher's dispatch, a library's internal message loop that the served okhttp
 * Dispatcher does not have) stands unchanged in DispatchRunnableCopies; no code builds that form.
 */
public final class DispatchRunnable implements Runnable {
    public final Message payload;
    public final Dispatcher target;
    public final int mode;

    public DispatchRunnable(Dispatcher target, Message payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (owner != null) {
            runForOwner();
            return;
        }
    }

    /**
     * The holder a kind-numbered runnable acts for (a dialog whose back press it handles, or a
     * runnable it wraps); null for a message dispatch.
     */
    public Object owner;

    /**
     * A runnable of the given kind for owner: a dialog's back-press action (AboutUsFragment's
     * smart-look dialog 14, CollectionsDialog 15, GraphicsBottomSheetDialog 19) or a thread
     * factory's wrapped task (5).
     */
    public DispatchRunnable(Object owner, int kind) {
        this.owner = owner;
        this.mode = kind;
        this.target = null;
        this.payload = null;
    }

    /**
     * A wrapped task runs as it is; for a dialog, back acts as the dialog's close button does
     * (ClickAction's close for that host).
     */
    private void runForOwner() {
        if (owner instanceof Runnable) {
            ((Runnable) owner).run();
            return;
        }
        new ClickAction(owner, mode).onClick();
    }
}
