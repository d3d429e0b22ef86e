/*
 * Runs a task and reports its outcome to the ListenableScheduledFuture held as the completer's
 * target, with mode deciding how. Mode 0 fails the future and rethrows the exception. Mode 1 fails
 * it and swallows the exception. Other modes also complete the future with null on success.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
    public final int mode;
    public final Runnable task;
    public final DismissListener2 completer;

    public CallbackRunnable(Runnable runnable, DismissListener2 dismissListener2, int i) {
        this.mode = i;
        this.task = runnable;
        this.completer = dismissListener2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Runnable runnable = this.task;
                DismissListener2 dismissListener2 = this.completer;
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    ((ListenableScheduledFuture) dismissListener2.target).fail(e);
                    // Rethrowing lets the executing thread see the failure as well as the future.
                    throw e;
                }
            case 1:
                Runnable runnable2 = this.task;
                DismissListener2 dismissListener22 = this.completer;
                try {
                    runnable2.run();
                    return;
                } catch (Exception e2) {
                    ((ListenableScheduledFuture) dismissListener22.target).fail(e2);
                    return;
                }
            default:
                Runnable runnable3 = this.task;
                ListenableScheduledFuture listenableScheduledFuture = (ListenableScheduledFuture) this.completer.target;
                try {
                    runnable3.run();
                    // Only this mode completes the future on success; modes 0 and 1 only ever fail
                    // it.
                    listenableScheduledFuture.complete(null);
                    return;
                } catch (Exception e3) {
                    listenableScheduledFuture.fail(e3);
                    return;
                }
        }
    }
}
