package unnamed;

/**
 * Editor-wide state flags shared by the editor screens: the active drawing tool modes that stop page
 * swiping, whether the more-info panel is open, and whether the cover, design or text was changed.
 */
public final class EditorFlags {
    public static boolean isDrawingMode;
    public static boolean isEraserMode;
    public static boolean isLassoMode;
    public static boolean isMoreInfoOpen;
    public static boolean isCoverChanged;
    public static boolean isDesignChanged;
    public static boolean textEdited;
    public static boolean trackNextChange;
}
