/*
 * Firebase ObjectEncoder that writes an exception record as five named fields: type, reason,
 * frames, causedBy and overflowCount, each read from ExceptionData. The shared INSTANCE holds no
 * state, and the field descriptors are built once when the class loads.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import java.io.IOException;

public final class ExceptionEncoder implements ObjectEncoder {

    public static final ExceptionEncoder INSTANCE = new ExceptionEncoder();
    public static final FieldDescriptor TYPE_KEY = FieldDescriptor.of("type");
    public static final FieldDescriptor REASON_KEY = FieldDescriptor.of("reason");
    public static final FieldDescriptor FRAMES_KEY = FieldDescriptor.of("frames");
    public static final FieldDescriptor CAUSED_BY_KEY = FieldDescriptor.of("causedBy");
    public static final FieldDescriptor OVERFLOW_COUNT_KEY = FieldDescriptor.of("overflowCount");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The value must be an ExceptionData, reached through the ExceptionValue cast, and the
        // context must be an ObjectEncoderContext; anything else throws ClassCastException.
        ExceptionValue exceptionValue = (ExceptionValue) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        ExceptionData exceptionData = (ExceptionData) exceptionValue;
        objectEncoderContext.add(TYPE_KEY, exceptionData.type);
        objectEncoderContext.add(REASON_KEY, exceptionData.reason);
        objectEncoderContext.add(FRAMES_KEY, exceptionData.frames);
        objectEncoderContext.add(CAUSED_BY_KEY, exceptionData.causedBy);
        objectEncoderContext.add(OVERFLOW_COUNT_KEY, exceptionData.overflowCount);
    }
}
