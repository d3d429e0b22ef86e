/*
 * Gson adapter that writes a Boolean as a JSON string and reads a Boolean back from JSON null, a
 * string, or a JSON boolean.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter {

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        Boolean bool = (Boolean) value;
        // A null value is written as the string "null", not as JSON null.
        out.value(bool == null ? "null" : bool.toString());
    }

    @Override
    public final Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // write gives the text form, so "true", "false" and "null" are read back as well.
        if (in.peek() == JsonToken.STRING) {
            String text = in.nextString();
            // Any other string goes through Boolean.valueOf, so only "true" in any letter case
            // gives true; for example, "yes" gives false.
            return text.equals("null") ? null : Boolean.valueOf(text);
        }
        return Boolean.valueOf(in.nextBoolean());
    }
}
