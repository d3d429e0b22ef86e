package unnamed;

/**
 * The last nonzero bottom window inset that InsetsListener3 saw, shared by all its listeners so a
 * later call reporting 0 keeps the earlier value.
 */
public final class InsetsCache {
    public static int bottomInset;

    private InsetsCache() {
    }
}
