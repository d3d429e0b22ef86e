package unnamed;

/**
 * The editor's shared state under the name the reminder, font and page-style screens use: the
 * holder {@link EdgeToEdgeHelper} with the flags only those screens set and read (dialog mode of
 * the reminder sheets, the font picked in the catalogue, the page background being edited).
 */
public abstract class AppState extends EdgeToEdgeHelper {
    /** The reminder screens run as a dialog over the editor rather than as a full screen. */
    public static boolean isDialogMode;
    /** When set, placing a sticker also refreshes the tablet layout. */
    public static boolean isDebug;
    /** When set, finishing a text edit refreshes and resets the whole editor. */
    public static boolean isEdgeToEdge;
    /** Touch mode handed to the planner text views. */
    public static int mode;
    public static String currentFontName;
    public static String selectedFontUrl;
    public static int selectedCatalogIndex;
    public static int selectedFontIndex;
    /** The page background colour being edited, as #RRGGBB. */
    public static String pageBackgroundColor;
    public static boolean isPageModified;
    public static boolean isBackgroundModified;

    protected AppState() {
    }
}
