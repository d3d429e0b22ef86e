package unnamed;

/**
 * {@link CreationExtras} whose map starts as a copy of the given extras.
 */
public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras initialExtras) {
        // Copies the entries rather than sharing the map, so later puts here do not change the
        // extras passed in.
        map.putAll(initialExtras.map);
    }

    /**
     * Creates a new instance that starts from {@link EmptyCreationExtras#INSTANCE}.
     */
    public MutableCreationExtras(int unused) {
        this(EmptyCreationExtras.INSTANCE);
    }
}
