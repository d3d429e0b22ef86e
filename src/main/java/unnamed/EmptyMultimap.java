/*
 * Single shared empty multimap of size zero, and readResolve maps every deserialized copy back to
 * INSTANCE.
 */
package unnamed;

public final class EmptyMultimap extends FixedMultimap {
    static final EmptyMultimap INSTANCE = new EmptyMultimap(n82.of(), 0);
    private static final long serialVersionUID = 0L;

    public EmptyMultimap(n82 map, int size) {
        super(map, size);
    }

    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public n82 asMap() {
        return super.asMap();
    }
}
