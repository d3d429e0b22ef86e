/*
 * Gson adapter that writes java.sql.Date values as strings in the pattern below and reads them
 * back. FACTORY serves it only for the raw type java.sql.Date and returns null otherwise, so Gson
 * tries its other factories. One SimpleDateFormat is shared by both directions; since that class
 * keeps mutable state, each use is synchronized on the adapter. JSON null reads as null and a null
 * date writes a JSON null; an unparsable string becomes a JsonSyntaxException naming the reader's
 * path.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            if (typeToken.getRawType() == Date.class) {
                return new SqlDateTypeAdapter(0);
            }

            return null;
        }
    };
    /**
     * Uses the default locale and time zone, so month names and the parsed instant follow the
     * device settings.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    /**
     * The int argument is ignored; it only reaches the private constructor.
     */
    public SqlDateTypeAdapter(int i) {
        this();
    }

    private SqlDateTypeAdapter() {

    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }

        final String nextString = jsonReader.nextString();
        synchronized (this) {
            // The zone is saved before parsing and restored in finally, whatever parse does to it.
            final TimeZone timeZone = this.format.getTimeZone();
            try {
                // Keeps the parsed instant's milliseconds, so the SQL date carries the time the
                // pattern implies.
                return new Date(this.format.parse(nextString).getTime());
            } catch (ParseException ex) {
                throw new JsonSyntaxException("Failed parsing '" + nextString + "' as SQL Date; at path " + jsonReader.getPreviousPath(), ex);
            } finally {
                this.format.setTimeZone(timeZone);
            }
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        Date date = (Date) value;
        if (date == null) {
            jsonWriter.nullValue();
            return;
        }

        String format;
        synchronized (this) {
            format = this.format.format(date);
        }
        jsonWriter.value(format);
    }
}
