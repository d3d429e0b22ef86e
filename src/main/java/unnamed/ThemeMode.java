package unnamed;

/**
 * Available theme modes.
 */
public enum ThemeMode
{
    /**
     * The order of the constants fixes their ordinal values, so reordering them changes any stored
     * ordinal.
     */
    LIGHT, DARK;

    ThemeMode()
    {
    }
}
