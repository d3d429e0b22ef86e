/*
 * Collector that ignores emitted values and throws the error given at construction on every emit,
 * passing checked exceptions through unwrapped.
 */
package unnamed;

public final class ThrowingFlowCollector implements ValueEmitter {

    public final Throwable error;

    public ThrowingFlowCollector(Throwable error) {
        this.error = error;
    }

    @Override
    public final Object emit(Object value, Continuation4 continuation) {
        // rethrow always throws, so the outer throw is never reached; it only lets emit end
        // without a return value.
        throw rethrow(this.error);
    }

    // Throws the stored error as is, checked or not
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
