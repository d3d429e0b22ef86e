package unnamed;

/**
 * Marks a lite protocol-buffer message.
 */
public interface LiteMessage {
}
