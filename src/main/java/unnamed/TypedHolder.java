package unnamed;

/**
 * Base for holders tagged with an int type fixed at construction.
 */
public abstract class TypedHolder {
    public final int type;

    public TypedHolder(final int type) {
        this.type = type;
    }
}
