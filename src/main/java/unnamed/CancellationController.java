/*
 * Records a one-time cancellation and passes it to a CancelCallback and an attached
 * CancellationSignal. cancel() sets the flags under this object's monitor and invokes both outside
 * it; setOnCancelListener waits while cancelling is true, then stores the listener and calls it at
 * once if cancellation already happened.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationController {
    public boolean canceled;
    public CancelCallback listener;
    public CancellationSignal cancellationSignal;
    public boolean cancelling;

    public CancellationController() {
        super();
    }

    public final void cancel() {
        CancellationSignal signal;
        CancelCallback callback;
        synchronized (this) {
            if (this.canceled) {
                return;
            }

            this.canceled = true;
            this.cancelling = true;
            callback = this.listener;
            signal = this.cancellationSignal;
        }

        // Both calls run unlocked so they may re-enter this object; the finally clears cancelling
        // and wakes waiters even when a callback throws.
        try {
            if (callback != null) {
                callback.onCancel();
            }

            if (signal != null) {
                signal.cancel();
            }
        } finally {
            synchronized (this) {
                this.cancelling = false;
                notifyAll();
            }

        }

    }

    public final void setOnCancelListener(final CancelCallback listener) {
        synchronized (this) {
            do {
                if (!this.cancelling) {
                    break;
                }

                try {
                    // An interrupt is swallowed and the loop simply waits again.
                    this.wait();
                } catch (InterruptedException e) {
                }
            } while (true);

            if (this.listener == listener) {
                return;
            }

            this.listener = listener;
            if (!this.canceled || listener == null) {
                return;
            }
        }

        listener.onCancel();
    }
}
