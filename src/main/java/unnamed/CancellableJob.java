/*
 * Context element that can be cancelled with a cause and reports whether active.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends ContextElement {
    void cancel(CancellationException cancellationException);

    boolean isActive();
}
