/*
 * Supplies protobuf message info for classes, with behaviour chosen by variant. Only variant 0,
 * the shared INSTANCE, supports anything. It accepts classes assignable to UnknownFieldSet2 and
 * builds their info by calling dynamicMethod(BUILD_MESSAGE_INFO) on each class's default instance.
 * Any other variant reports every class as unsupported and throws if asked for info.
 */
package unnamed;

public final class MessageInfoFactoryImpl implements MessageInfoFactory {

    public static final MessageInfoFactoryImpl INSTANCE = new MessageInfoFactoryImpl(0);
    public final int variant;

    public MessageInfoFactoryImpl(int i) {
        this.variant = i;
    }

    @Override // unnamed.MessageInfoFactory
    public final ProtoMessageInfo messageInfoFor(Class cls) {
        switch (this.variant) {
            case 0:
                if (UnknownFieldSet2.class.isAssignableFrom(cls)) {
                    // Any failure while fetching the default instance or building its info is
                    // rethrown as a RuntimeException naming the class.
                    try {
                        return (ProtoMessageInfo) UnknownFieldSet2.getDefaultInstance(cls.asSubclass(UnknownFieldSet2.class)).dynamicMethod(MethodToInvoke.BUILD_MESSAGE_INFO);
                    } catch (Exception e) {
                        throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
                    }
                }
                // A class outside UnknownFieldSet2 gets IllegalArgumentException; isSupported lets
                // callers check first.
                throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }

    @Override // unnamed.MessageInfoFactory
    public final boolean isSupported(Class cls) {
        switch (this.variant) {
            case 0:
                return UnknownFieldSet2.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

}
