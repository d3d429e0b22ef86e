/*
 * A BaseException carrying only a message string.
 */
package unnamed;

public final class MessageException
extends BaseException {
    public MessageException(String message) {
        super(message);
    }
}
