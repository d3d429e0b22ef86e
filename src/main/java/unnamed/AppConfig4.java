package unnamed;

/**
 * The name some screens use for the deep-link holder {@link AppConfig}: they read its
 * {@code parsed} and {@code preselectCategory} flags through this class's getInstance.
 */
public final class AppConfig4 {

    private AppConfig4() {
    }

    /** The one deep-link holder, the same instance as {@link AppConfig#getInstance()}. */
    public static AppConfig getInstance() {
        return AppConfig.getInstance();
    }
}
