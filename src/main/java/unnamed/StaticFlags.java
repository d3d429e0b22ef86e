package unnamed;

/**
 * The flag that SearchTagFragment's class initialiser reads along with the shared defaults. No
 * code sets it, so it keeps the int's default.
 */
public final class StaticFlags {
    public static int FLAG;

    private StaticFlags() {
    }
}
