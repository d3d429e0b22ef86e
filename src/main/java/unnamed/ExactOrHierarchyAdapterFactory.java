/*
 * Gson TypeAdapterFactory with two modes chosen by kind. With 0 it matches only the exact raw type
 * and returns the stored adapter. With any other value it matches the type and all its subtypes,
 * and returns a HierarchyTypeAdapter built for the requested class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class ExactOrHierarchyAdapterFactory implements TypeAdapterFactory {
    public final int kind;
    public final Class type;
    public final TypeAdapter typeAdapter;

    public ExactOrHierarchyAdapterFactory(Class cls, TypeAdapter typeAdapter, int i) {
        this.kind = i;
        this.type = cls;
        this.typeAdapter = typeAdapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        switch (this.kind) {
            case 0:
                // Returning null tells Gson this factory declines the type, so Gson asks the next
                // registered factory.
                return typeToken.getRawType() == this.type ? this.typeAdapter : null;
            default:
                Class cls = typeToken.getRawType();
                // With type Number, a request for Integer gets a HierarchyTypeAdapter built for
                // Integer, while a request for String gets null.
                return !this.type.isAssignableFrom(cls) ? null : new HierarchyTypeAdapter(this, cls);
        }
    }

    public final String toString() {
        TypeAdapter typeAdapter = this.typeAdapter;
        Class cls = this.type;
        // The label differs by mode, which keeps the two kinds apart in debug output.
        switch (this.kind) {
            case 0:
                return "Factory[type=" + cls.getName() + ",adapter=" + typeAdapter + "]";
            default:
                return "Factory[typeHierarchy=" + cls.getName() + ",adapter=" + typeAdapter + "]";
        }
    }
}
