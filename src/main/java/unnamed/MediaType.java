package unnamed;

/**
 * Constant names are lowercase to match the media query keywords, so name() and valueOf() map to
 * them directly.
 */
public enum MediaType {
    /**
     * Matches the {@code all} media query.
     */
    all,

    /**
     * Matches the {@code aural} media query.
     */
    aural,

    /**
     * Matches the {@code braille} media query.
     */
    braille,

    /**
     * Matches the {@code embossed} media query.
     */
    embossed,

    /**
     * Matches the {@code handheld} media query.
     */
    handheld,

    /**
     * Matches the {@code print} media query.
     */
    print,

    /**
     * Matches the {@code projection} media query.
     */
    projection,

    /**
     * Matches the {@code screen} media query.
     */
    screen,

    /**
     * Matches the {@code speech} media query.
     */
    speech,

    /**
     * Matches the {@code tty} media query.
     */
    tty,

    /**
     * Matches the {@code tv} media query.
     */
    tv;

    private MediaType() {
    }
}
