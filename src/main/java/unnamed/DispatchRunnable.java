package unnamed;

import okhttp3.Dispatcher;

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
