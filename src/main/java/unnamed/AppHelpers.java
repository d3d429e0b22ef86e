package unnamed;

public abstract class AppHelpers {

    /**
     * Shared helper created once when the class loads.
     */
    public static final HelperImpl helper = new HelperImpl();
}
