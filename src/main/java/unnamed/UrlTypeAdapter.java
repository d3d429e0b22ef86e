/*
 * A Gson adapter that converts java.net.URL to and from its external string form.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

// URL Type Adapter
public class UrlTypeAdapter extends TypeAdapter {

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        URL url = (URL) value;
        // A null URL is written as JSON null.
        out.value(url == null ? null : url.toExternalForm());
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();

        // Both a JSON null and the literal string "null" read back as null. Any other text that is
        // not a valid URL makes new URL throw MalformedURLException, which is an IOException.
        if (s.equals("null")) {
            return null;
        }

        return new URL(s);
    }
}
