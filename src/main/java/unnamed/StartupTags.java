package unnamed;

/**
 * The log tag Pdf417Writer's download start callback (onStartOrResume) logs under. No file of
 * the tree names its value, so the field is declared only (null until set).
 */
public final class StartupTags {
    public static String TAG;

    private StartupTags() {
    }
}
