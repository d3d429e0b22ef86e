package unnamed;

/**
 * Base for holders tagged with an int type fixed at construction.
 */
public abstract class TypedHolder {
    public final int type;

    public TypedHolder(final int type) {
        this.type = type;
    }

    /** The app's request queue (MultiTypeWrapper) under the name the content screen's catalog request takes it by. */
    public static MultiTypeWrapper getInstance(android.content.Context context) {
        return MultiTypeWrapper.getInstance(context);
    }
}
