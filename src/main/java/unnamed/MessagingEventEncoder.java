/*
 * Singleton Firebase ObjectEncoder. The static block builds a messagingClientEventExtension field
 * descriptor at class load but keeps no reference to it.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class MessagingEventEncoder implements ObjectEncoder {
    public static final MessagingEventEncoder INSTANCE = new MessagingEventEncoder();

    static {
        FieldDescriptor.of("messagingClientEventExtension");
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A null first argument fails here with NullPointerException. Any other argument ends in
        // ClassCastException.
        obj.getClass();
        throw new ClassCastException();
    }
}
