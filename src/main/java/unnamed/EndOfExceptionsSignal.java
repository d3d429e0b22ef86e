/*
 * Marker Throwable with a fixed message. fillInStackTrace returns itself without recording frames,
 * so creating one is cheap.
 */
package unnamed;

public final class EndOfExceptionsSignal extends Throwable {
    private static final long serialVersionUID = -4649703670690200604L;

    public EndOfExceptionsSignal() {
        super("No further exceptions");
    }

    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
