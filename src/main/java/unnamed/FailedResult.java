package unnamed;

import java.util.Objects;

public final class FailedResult {
    /**
     * Shared failure marker, so every failed completion reuses one instance with a fixed message.
     */
    public static final FailedResult FAILURE = new FailedResult(new FailureThrowable("Failure occurred while trying to finish a future."));
    public final Throwable cause;

    /**
     * The cause must be non-null; requireNonNull is applied to it before storing.
     */
    public FailedResult(Throwable exception) {
        this.cause = Objects.requireNonNull(exception);
    }
}
