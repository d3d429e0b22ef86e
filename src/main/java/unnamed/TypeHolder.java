package unnamed;

/**
 * The type token of {@link AsyncResult} under the name these callers use: built from a class,
 * or subclassed with the full generic type as argument.
 */
public class TypeHolder<T> extends AsyncResult<T> {
    public TypeHolder(Class<T> cls) {
        super(cls);
    }

    protected TypeHolder() {
    }
}
