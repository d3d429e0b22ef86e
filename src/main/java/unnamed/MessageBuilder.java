/*
 * Builder that edits a mutable copy of a message and freezes it on build. After buildPartial the
 * frozen message is shared, so ensureMutable copies it into a fresh mutable instance before it can
 * be edited again.
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {
    public final Message defaultInstance;
    public Message message;

    public MessageBuilder(Message defaultInstance) {
        this.defaultInstance = defaultInstance;
        if (defaultInstance.isMutable()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        this.message = defaultInstance.newMutableInstance();
    }

    public final Message build() {
        Message buildPartial = buildPartial();
        buildPartial.getClass();
        // build throws MissingFieldsException when isInitialized reports the message incomplete;
        // buildPartial skips this check.
        if (Message.isInitialized(buildPartial, true)) {
            return buildPartial;
        }
        throw new MissingFieldsException(buildPartial);
    }

    public final Message buildPartial() {
        // A message that is already frozen is returned as is, so repeated calls return the same
        // object.
        if (!this.message.isMutable()) {
            return this.message;
        }
        this.message.getClass();
        PlatformDetector.INSTANCE.schemaFor(this.message.getClass()).makeImmutable(this.message);
        this.message.markImmutable();
        return this.message;
    }

    public final void ensureMutable() {
        if (!this.message.isMutable()) {
            Message newMutableInstance = this.defaultInstance.newMutableInstance();
            PlatformDetector.INSTANCE.schemaFor(newMutableInstance.getClass()).mergeFrom(newMutableInstance, this.message);
            this.message = newMutableInstance;
        }
    }

    @Override
    public final Object clone() {
        MessageBuilder copy = (MessageBuilder) this.defaultInstance.dynamicMethod(MethodToInvoke.NEW_BUILDER);
        // buildPartial also freezes this builder's message, so the copy and this builder share one
        // immutable message.
        copy.message = buildPartial();
        return copy;
    }
}
