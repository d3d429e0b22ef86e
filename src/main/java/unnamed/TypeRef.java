package unnamed;

/**
 * The type token of {@link AsyncResult} under the name these callers use: built from a class,
 * or subclassed with the full generic type as argument.
 */
public class TypeRef<T> extends AsyncResult<T> {
    public TypeRef(Class<T> cls) {
        super(cls);
    }

    protected TypeRef() {
    }
}
