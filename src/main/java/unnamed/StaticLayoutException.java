/*
 * Checked exception whose message appends the cause's own message to a fixed StaticLayout
 * initialization prefix.
 */
package unnamed;

public class StaticLayoutException extends Exception {

    public StaticLayoutException(Throwable cause) {
        super("Error thrown initializing StaticLayout " + cause
                .getMessage(), cause);
    }
}
