/*
 * Converts StringBuffer values to and from JSON strings; a NULL token reads as null, and a null
 * buffer is passed to U as null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringBufferAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader jsonreader) throws IOException {
        if (jsonreader.peek() == JsonToken.NULL) {
            jsonreader.nextNull();
            return null;
        }
        return new StringBuffer(jsonreader.nextString());
    }

    @Override
    public final void write(JsonWriter jsonwriter, Object obj) throws IOException {
        StringBuffer stringbuffer = (StringBuffer) obj;
        jsonwriter.value(stringbuffer == null ? null : stringbuffer.toString());
    }
}
