/*
 * Unchecked exception for reaching an unexpected state, with or without a message.
 */
package unnamed;

public final class UnexpectedStateException extends RuntimeException {
    private static final long serialVersionUID = 8517344746016032542L;

    public UnexpectedStateException() {
        super();
    }

    public UnexpectedStateException(String s) {
        super(s);
    }
}
