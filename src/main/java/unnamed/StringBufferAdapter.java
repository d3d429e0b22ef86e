/*
 * Converts StringBuffer values to and from JSON strings; a NULL token reads as null, and a null
 * buffer is passed to U as null.
 */
package unnamed;

import java.io.IOException;

public class StringBufferAdapter extends si6 {
    @Override
    public final Object b(og2 jsonreader) {
        if (jsonreader.c0() == rg2.NULL) {
            jsonreader.Y();
            return null;
        }
        return new StringBuffer(jsonreader.a0());
    }

    @Override
    public final void c(zg2 jsonwriter, Object obj) throws IOException {
        StringBuffer stringbuffer = (StringBuffer) obj;
        jsonwriter.U(stringbuffer == null ? null : stringbuffer.toString());
    }
}
