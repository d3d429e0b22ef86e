package unnamed;

/**
 * AppHelpers' shared HelperImpl instance, moved here unchanged; this file stays on left-out.txt.
 * HelperImpl exists nowhere in the tree and nothing reads the field.
 */
public abstract class AppHelpersCopies {

    /**
     * Shared helper created once when the class loads.
     */
    public static final HelperImpl helper = new HelperImpl();
}
