package unnamed;

/**
 * The page's colour palette holder: every page gets a fresh one when it is created. Nothing in
 * the page reads it yet, so it carries no members.
 */
public final class ColorPalette {
    public ColorPalette() {
    }
}
