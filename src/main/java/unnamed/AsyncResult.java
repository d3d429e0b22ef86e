package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

/**
 * Gson's type token under the name the code uses: names the type a JSON text is read into.
 * Either built from a class ({@code new AsyncResult<>(X.class)}) or subclassed with the full
 * generic type as argument ({@code extends AsyncResult<List<X>>}), which erasure would lose.
 * It is itself a {@link Type} (a parameterized one), so it goes straight into
 * {@code Gson.fromJson(String, Type)}; Gson's own TypeToken allows no such subclassing.
 */
public class AsyncResult<T> implements ParameterizedType {
    /** The full type, and its class. */
    public final Type type;
    public final Class<? super T> rawType;

    public AsyncResult(Class<T> cls) {
        this.type = cls;
        this.rawType = cls;
    }

    /** For a type known only at run time (an element or key type, say). */
    @SuppressWarnings("unchecked")
    public AsyncResult(Type type) {
        this.type = type;
        this.rawType = (Class<? super T>) rawClass(type);
    }

    /** For subclasses: the type argument given in the extends clause. */
    @SuppressWarnings("unchecked")
    protected AsyncResult() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("AsyncResult needs a type argument");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        this.rawType = (Class<? super T>) rawClass(this.type);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    public Type getType() {
        return this.type;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return this.type instanceof ParameterizedType
                ? ((ParameterizedType) this.type).getActualTypeArguments() : new Type[0];
    }

    @Override
    public Type getRawType() {
        return this.rawType;
    }

    @Override
    public Type getOwnerType() {
        // A plain class answers its declaring class: Gson refuses an inner (non-static member)
        // class, ApiResponse2.ActiveEditor say, as a type without its owner.
        return this.type instanceof ParameterizedType
                ? ((ParameterizedType) this.type).getOwnerType()
                : this.type instanceof Class ? ((Class<?>) this.type).getDeclaringClass() : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AsyncResult && ((AsyncResult<?>) o).type.equals(this.type);
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public String toString() {
        return this.type.getTypeName();
    }
}
