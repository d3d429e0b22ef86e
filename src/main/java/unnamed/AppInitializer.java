package unnamed;

/**
 * The start-up hook the widgets call before their work, as code that may run before any activity.
 */
public final class AppInitializer {

    // The static block, which initialized a ConfigBuilder and built default options through
    // static ConfigBuilder members that no class of the tree or served library has, stands
    // unchanged in AppInitializerCopies.

    /** Loads this class once, for code that may run before any activity (widgets). */
    public static void initialize(android.content.Context context) {
    }
}
