/*
 * Answers message-info requests by asking the factories in array order and delegating to the first
 * one that supports the type.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {

    /**
     * Assigned from outside before use; earlier entries win when several factories support the
     * same type.
     */
    public MessageInfoFactory[] factories;

    @Override
    public final ProtoMessageInfo getMessageInfo(Class type) {
        for (MessageInfoFactory messageInfoFactory : this.factories) {
            if (messageInfoFactory.isSupported(type)) {
                return messageInfoFactory.getMessageInfo(type);
            }
        }
        // Thrown when no factory supports the type, which includes an empty array.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(type.getName()));
    }

    @Override
    public final boolean isSupported(Class type) {
        for (MessageInfoFactory factory : this.factories) {
            if (factory.isSupported(type)) {
                return true;
            }
        }
        return false;
    }
}
