/*
 * Unchecked exception with a fixed message saying binding to the service failed.
 */
package unnamed;

public final class ServiceBindException extends RuntimeException {
    public ServiceBindException() {
        super("Failed to bind to the service.");
    }
}
