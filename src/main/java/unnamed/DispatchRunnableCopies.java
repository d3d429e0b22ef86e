package unnamed;

import okhttp3.Dispatcher;

/**
 * DispatchRunnable's message form, moved here unchanged: it hands a Message to a dispatcher's
 * dispatch(Message), a library's internal message loop that R8 typed as okhttp's Dispatcher, which
 * has no such member. No code constructs that form. This file stays on left-out.txt.
 */
final class DispatchRunnableCopies {
    static final class DispatchRunnable implements Runnable {
    public final Message payload;
    public final Dispatcher target;
    public final int mode;

    DispatchRunnable(Dispatcher target, Message payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Every mode value dispatches the same payload to the same target, on whichever thread
        // runs this.
        switch (mode) {
            case 0:
                target.dispatch(payload);
                return;
            default:
                target.dispatch(payload);
        }
    }
    }
}
