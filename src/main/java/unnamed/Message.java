package unnamed;

/**
 * Base of the lite protocol messages a {@link MessageBuilder} builds. A message starts mutable and
 * is frozen by {@link #markImmutable()}; each message type answers the {@link MethodToInvoke}
 * selectors (new instance, builder, default instance...) in {@link #dynamicMethod}.
 */
public abstract class Message {
    private boolean mutable = true;

    /** Answers one selector for this message type. */
    public abstract Object dynamicMethod(MethodToInvoke method);

    public boolean isMutable() {
        return mutable;
    }

    /** Freezes this message: later edits go to a fresh mutable copy. */
    public void markImmutable() {
        mutable = false;
    }

    /** A new, empty, mutable message of this type. */
    public Message newMutableInstance() {
        return (Message) dynamicMethod(MethodToInvoke.NEW_MUTABLE_INSTANCE);
    }

    /**
     * Whether the message's required fields are set, as its type memoizes it (1 set, 0 not); a
     * type that memoizes nothing has no required fields. The memoize flag is not used here.
     */
    public static boolean isInitialized(Message message, boolean memoize) {
        Object memoized = message.dynamicMethod(MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED);
        return memoized == null || ((Number) memoized).intValue() != 0;
    }
}
