package unnamed;

/**
 * Single shared instance. The API level comes from BuildInfo.
 */
public final class Platform {
    public static final Platform INSTANCE = new Platform();

    public final int getApiLevel() {
        return BuildInfo.apiLevel();
    }
}
