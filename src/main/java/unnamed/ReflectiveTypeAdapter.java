/*
 * Gson TypeAdapter that maps a JSON object to an instance through a table of bound fields, leaving
 * how the instance is created, how each field is read and how the result is finalized to
 * subclasses. Reading calls createInstance, then readField once per recognized property, then
 * finishInstance, whose return value is the result. Writing emits every serialized field in list
 * order inside one object. JSON null and Java null map to each other in both directions.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

public abstract class ReflectiveTypeAdapter extends TypeAdapter {
    public final FieldMap boundFields;

    public ReflectiveTypeAdapter(FieldMap boundFields) {
        this.boundFields = boundFields;
    }

    @Override
    public final Object read(JsonReader reader) throws MalformedURLException, UnknownHostException, JsonIOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        // Created before beginObject, so a non-object input still triggers createInstance before
        // failing.
        Object instance = createInstance();
        Map<String, BoundField> fields = boundFields.deserializedFields;

        try {
            reader.beginObject();

            while (reader.hasNext()) {
                String name = reader.nextName();
                // Lookup is by the exact JSON name; a name repeated in the input reaches readField
                // once per occurrence.
                BoundField field = fields.get(name);
                if (field == null) {
                    // Unknown properties are skipped with their whole value instead of failing.
                    reader.skipValue();
                    continue;
                }
                readField(instance, reader, field);
            }
        } catch (IllegalStateException e) {
            // For example an array where an object is expected makes beginObject throw
            // IllegalStateException, surfaced here as JsonSyntaxException.
            throw new JsonSyntaxException(e);
        } catch (IllegalAccessException e) {
            Checks checks = ReflectionSupport.checks;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (" + "Gson 2.13.1" + "). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
        // Outside the try, so a failure here propagates unwrapped.
        reader.endObject();
        return finishInstance(instance);
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        try {
            for (BoundField field : (List<BoundField>) boundFields.serializedFields) {
                field.write(out, value);
            }
        } catch (IllegalAccessException e) {
            Checks checks = ReflectionSupport.checks;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (" + "Gson 2.13.1" + "). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
        out.endObject();
    }

    public abstract Object createInstance();

    public abstract void readField(Object instance, JsonReader reader, BoundField field) throws IllegalAccessException, MalformedURLException, UnknownHostException, JsonIOException;

    public abstract Object finishInstance(Object instance);
}
