/*
 * A Throwable with a fixed message that skips stack-trace capture by returning itself from
 * fillInStackTrace.
 */
package unnamed;

public final class NoFurtherExceptions
extends Throwable {
    private static final long serialVersionUID = -4649703670690200604L;

    public NoFurtherExceptions() {
        super("No further exceptions");
    }

    @Override
    public Throwable fillInStackTrace() {
        return this;
    }
}
