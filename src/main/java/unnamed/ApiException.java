/*
 * Checked exception that carries a message and, optionally, the exception that caused it.
 */
package unnamed;

public class ApiException extends Exception {
    public ApiException(String msg) {
        super(msg);
    }
    public ApiException(String message, Exception e) {
        super(message, e);
    }

}
