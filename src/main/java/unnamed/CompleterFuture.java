/*
 * Describes a pending future for debug text, using a completer held only weakly.
 */
package unnamed;

public final class CompleterFuture extends CompletionTarget {

    public final WeakOwnerFuture completer;

    @Override
    public final String describePending() {
        // get() returns null once the completer has been collected, which gives the fallback
        // message; otherwise the text is tag=[...] with the completer's tag.
        FutureCompleter owner = (FutureCompleter) completer.owner.get();
        if (owner != null) {
            return "tag=[" + owner.tag + "]";
        } else {
            return "Completer object has been garbage collected, future will fail soon";
        }
    }

    public CompleterFuture(WeakOwnerFuture future) {
        super();
        this.completer = future;
    }
}
