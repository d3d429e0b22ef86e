/*
 * Checked exception that carries a message, a cause, or both, each passed straight to Exception.
 */
package unnamed;

public class AppException2 extends Exception {

    public AppException2(String message) {
        super(message);
    }

    public AppException2(Throwable cause) {
        super(cause);
    }

    public AppException2(String message, Throwable cause) {
        super(message, cause);
    }
}
