package unnamed;

/**
 * The light or dark colour scheme a recorded screen shows, as SwitchMapHolder maps it.
 */
public enum ColorScheme {
    LIGHT,
    DARK
}
