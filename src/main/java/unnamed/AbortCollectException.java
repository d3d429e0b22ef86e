package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Thrown by a flow collector that needs no more values (ElementCollector2 stores the first one it
 * is given, then stops the flow). It names the collector that stopped the flow, so the code that
 * started the collection can tell its own stop from another cancellation.
 */
public class AbortCollectException extends CancellationException {
    public final transient Object owner;

    public AbortCollectException(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }
}
