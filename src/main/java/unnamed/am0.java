package unnamed;

/**
 * The state object of a compiled suspend function under the shrunk name its state machines
 * extend (Kotlin's ContinuationImpl): the same class as {@link ContinuationBase}, built with the
 * caller's continuation.
 */
public abstract class am0 extends ContinuationBase {
    public am0(zl0 completion) {
        super(completion);
    }
}
