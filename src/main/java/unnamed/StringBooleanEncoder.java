/*
 * Writes a value into a ValueEncoderContext output, handling it as a String or as a Boolean
 * depending on the kind fixed at construction.
 */
package unnamed;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

public final class StringBooleanEncoder implements ValueEncoder {
    // 0 encodes a String value, any other kind a Boolean value
    public final int kind;

    public StringBooleanEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object output) throws IOException {
        // Both branches cast their arguments without checks, so a value or output of the wrong
        // type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                String string = (String) value;
                ValueEncoderContext callback = (ValueEncoderContext) output;
                callback.add(string);
                break;
            }
            default: {
                Boolean flag = (Boolean) value;
                ValueEncoderContext callback = (ValueEncoderContext) output;
                // A null Boolean throws NullPointerException here when it is unboxed.
                callback.add(flag.booleanValue());
                break;
            }
        }
    }
}
