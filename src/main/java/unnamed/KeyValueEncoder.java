/*
 * Singleton encoder that writes a pair object as two named fields, its a under "key" and its b
 * under "value".
 */
package unnamed;

import java.io.IOException;

public final class KeyValueEncoder implements bi3 {
    public static final KeyValueEncoder INSTANCE = new KeyValueEncoder();
    public static final nj1 KEY = nj1.c("key");
    public static final nj1 VALUE = nj1.c("value");

    @Override
    public final void encode(Object object, Object encoderContext) throws IOException {
        // The object must be both a co0 and an rm, or the casts throw.
        co0 pair = (co0) object;
        ((ci3) encoderContext).add(KEY, ((rm) pair).a);
        ((ci3) encoderContext).add(VALUE, ((rm) pair).b);
    }
}
