package unnamed;

/**
 * The state a settable future keeps: value is null while it runs, then holds its result, a
 * failure or a cancellation, or the completer of the future it was set from. Helpers swap it
 * with compare-and-set, so only one completion wins.
 */
public abstract class FutureState {
    /** Whether failures record where they were made; off unless a debug build turns it on. */
    public static final boolean isDebug = false;

    /** The result, failure or pending completer; null while the future runs. */
    public volatile Object value;
}
