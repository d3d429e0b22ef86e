package unnamed;

/**
 * Editor-wide defaults shared by the planner editor's screens. defaultTextSize is the text size
 * (in pixels) a page text element falls back to when its stored size is 0 (unset); nothing in the
 * tree sets it, so it keeps the plain default 0 until a screen stores one.
 */
public final class EditorDefaults {
    public static float defaultTextSize;

    private EditorDefaults() {
    }
}
