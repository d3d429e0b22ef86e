package unnamed;

/**
 * A handler a job calls when it is cancelled (CancellableTask interrupts the thread that runs a
 * blocking task). invoke, the form a job calls (see ThrowableHandlerAdapter), hands the cause to
 * cancel.
 */
public abstract class CancellableBase {
    /** Whether cancel interrupts a running thread. */
    public abstract boolean isInterruptible();

    public abstract void cancel(Throwable cause);

    public void invoke(Throwable cause) {
        cancel(cause);
    }
}
