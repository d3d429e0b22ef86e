/*
 * Converts java.sql.Time to and from JSON strings in 12-hour form, such as 03:15:00 PM. The shared
 * SimpleDateFormat is used only inside synchronized blocks, because that class is not thread-safe.
 * A null Time is written through nullValue(), and a JsonToken.NULL reads back as null.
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
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeTypeAdapter extends TypeAdapter {
    // Supplies this adapter for java.sql.Time.
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            // Matches only when the raw type is Time.class, returning null for every other type.
            if (typeToken.getRawType() == Time.class) {
                return new SqlTimeTypeAdapter(0);
            }
            return null;
        }
    };
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    public SqlTimeTypeAdapter(int i) {
        this();
    }

    private SqlTimeTypeAdapter() {
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }
        String text = jsonReader.nextString();
        Time time;
        synchronized (this) {
            TimeZone timeZone = this.format.getTimeZone();
            try {
                Date date = this.format.parse(text);
                // The Time keeps the parsed millisecond value, so its date part comes from
                // whatever defaults the formatter applies to a time-only pattern.
                time = new Time(date.getTime());
            } catch (ParseException e) {
                throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Time; at path " + jsonReader.getPreviousPath(), e);
            } finally {
                // The zone captured before parsing is restored even on failure, so parsing cannot
                // leave a changed zone for later calls.
                this.format.setTimeZone(timeZone);
            }
        }
        return time;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        Time time = (Time) value;
        String str;
        if (time == null) {
            jsonWriter.nullValue();
            return;
        }
        synchronized (this) {
            str = this.format.format(time);
        }
        jsonWriter.value(str);
    }
}
