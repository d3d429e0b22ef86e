package unnamed;

/**
 * Something that shows a dialog and is told when it goes: callers close it with dismiss and
 * report the close with onDismissed.
 */
public interface DialogTarget {
    void dismiss();

    void onDismissed();

    /** The close report (onDismissed), under the names a paywall calls. */
    default void notifyDismissed() {
        onDismissed();
    }

    default void notifyDismiss() {
        onDismissed();
    }
}
