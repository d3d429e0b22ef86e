/*
 * Supplies the pending-state text for an AbstractFuture. It shows the tag of the FutureHolder
 * reached through the completer's completerRef, or a warning once that reference has been cleared.
 */
package unnamed;

import androidx.work.impl.utils.futures.AbstractFuture;

public final class CompleterToString extends AbstractFuture {

    public final CompleterFuture future;

    public CompleterToString(CompleterFuture future) {
        this.future = future;
    }

    @Override
    public final String pendingToString() {
        FutureHolder futureHolder = (FutureHolder) this.future.completerRef.get();
        if (futureHolder == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + futureHolder.tag + "]";
    }
}
