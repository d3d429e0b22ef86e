/*
 * Gson TypeAdapter with two modes set by the constructor. Kind 0 reads and writes a Collection as
 * a JSON array element by element, and kind 1 passes values through an
 * ExactOrHierarchyAdapterFactory's adapter and checks the class of what it reads. The element and
 * factory fields hold different objects in each mode and are cast back inside write and read
 * according to kind.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Collection;

public final class JsonAdapter extends TypeAdapter {
    public final int kind;
    public final Object element;
    public final Object factory;

    // Collection adapter
    public JsonAdapter(ElementHolder elementTypeAdapter,
                       ObjectConstructor constructor) {
        this.kind = 0;
        this.element = elementTypeAdapter;
        this.factory = constructor;
    }

    // Adapter that checks the runtime type of the values it reads
    public JsonAdapter(ExactOrHierarchyAdapterFactory objectTypeAdapter,
                       Class<?> rawType) {
        this.kind = 1;
        this.factory = objectTypeAdapter;
        this.element = rawType;
    }

    /**
     * Kind 0 writes a null collection as JSON null. Otherwise it writes each element through the
     * ElementHolder in the collection's iteration order.
     */
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        switch (kind) {
            case 0:
                Collection collection = (Collection) value;
                if (collection == null) {
                    out.nullValue();
                } else {
                    out.beginArray();
                    for (Object element : collection) {
                        ((ElementHolder) this.element).write(out, element);
                    }
                    out.endArray();
                }
                break;

            default:
                ((ExactOrHierarchyAdapterFactory) factory).adapter.write(out, value);
                break;
        }
    }

    @Override
    public Object read(JsonReader jsonReader) throws MalformedURLException, UnknownHostException, JsonIoException {
        switch (this.kind) {
            case 0:
                Collection collection;

                // A JSON null gives a null collection rather than an empty one.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                    collection = null;
                } else {
                    // A new collection comes from the ObjectConstructor on each read, and elements
                    // are added through the holder's elementAdapter until the array ends.
                    collection = (Collection) ((ObjectConstructor) factory).construct();

                    jsonReader.beginArray();

                    while (jsonReader.hasNext()) {
                        collection.add(((ElementHolder) element).elementAdapter.read(jsonReader));
                    }
                    jsonReader.endArray();
                }
                return collection;

            default:
                Class<?> targetClass = (Class<?>) element;
                Object instance = ((ExactOrHierarchyAdapterFactory) factory).adapter.read(jsonReader);
                // A null result passes the check. For example, if targetClass is String and the
                // adapter returns an Integer, this throws "Expected a java.lang.String but was
                // java.lang.Integer; at path $.name".
                if (instance != null && !targetClass.isInstance(instance)) {
                    throw new JsonSyntaxException(
                            "Expected a " + targetClass.getName()
                                    + " but was " + instance.getClass().getName()
                                    + "; at path " + jsonReader.getPath());
                }
                return instance;
        }

    }
}
