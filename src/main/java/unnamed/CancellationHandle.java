/*
 * Tracks one-shot cancellation and forwards it to an optional listener and an Android
 * CancellationSignal. cancel() reads both under the object's monitor and then calls them outside
 * it. setOnCancelListener waits for that callback phase to end before it swaps listeners.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationHandle {
    public boolean cancelled = false;
    public boolean inProgress;
    public CancelListener2 onCancelListener;
    public CancellationSignal signal;

    public final void cancel() {
        CancelListener2 listener;
        CancellationSignal signal;
        synchronized (this) {
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            // inProgress marks that callbacks are about to run outside the lock, and
            // setOnCancelListener waits on this flag.
            this.inProgress = true;
            listener = this.onCancelListener;
            signal = this.signal;
        }
        try {
            if (listener != null) {
                listener.onCancel();
            }
            if (signal != null) {
                signal.cancel();
            }
        } finally {
            // Cleared in finally so that waiting threads wake even if a callback throws.
            synchronized (this) {
                this.inProgress = false;
                notifyAll();
            }
        }
    }

    public final void setOnCancelListener(CancelListener2 listener) {
        synchronized (this) {
            while (this.inProgress) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            if (this.onCancelListener == listener) {
                return;
            }
            this.onCancelListener = listener;
            // A listener set after cancellation is still called once, outside the lock; setting a
            // null listener only clears the field.
            if (!this.cancelled || listener == null) {
                return;
            }
        }
        // already cancelled: notify the new listener outside the lock
        listener.onCancel();
    }
}
