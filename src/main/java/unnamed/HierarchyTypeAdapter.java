package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * The adapter {@link ExactOrHierarchyAdapterFactory} gives for a subtype of its type: writes and
 * reads through the factory's adapter, and rejects a read value that is not of the requested
 * subtype.
 */
public final class HierarchyTypeAdapter extends TypeAdapter {
    public final ExactOrHierarchyAdapterFactory factory;
    public final Class requestedType;

    public HierarchyTypeAdapter(ExactOrHierarchyAdapterFactory factory, Class requestedType) {
        this.factory = factory;
        this.requestedType = requestedType;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        factory.typeAdapter.write(out, value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        Object result = factory.typeAdapter.read(in);
        if (result != null && !requestedType.isInstance(result)) {
            throw new JsonSyntaxException("Expected a " + requestedType.getName() + " but was "
                    + result.getClass().getName() + "; at path " + in.getPreviousPath());
        }
        return result;
    }
}
