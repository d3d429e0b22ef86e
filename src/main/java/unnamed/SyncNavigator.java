package unnamed;

/**
 * What the sync-your-library sheet runs when it is closed: the screen that opened the sheet puts
 * a {@code kotlin.jvm.functions.Function0} in {@link #callback}, which the close button invokes
 * before the sheet is dismissed.
 */
public class SyncNavigator {
    /** A Function0 to run on close, or null. */
    public Object callback;

    public SyncNavigator(Object callback) {
        this.callback = callback;
    }
}
