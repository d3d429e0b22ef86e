package unnamed;

/**
 * The stop of a collector that needs no more values (see AbortCollectException), under the name
 * its thrower uses.
 */
public final class EarlyExitException extends AbortCollectException {
    public EarlyExitException(Object owner) {
        super(owner);
    }
}
