package unnamed;

/**
 * The drawing tools' current settings, one instance for the app: the editor writes the brush
 * values it loads or changes here and the drawing tool panels read them to show the current
 * value. Defaults match the saved-preference defaults: black brush, type 1, size 15, opacity
 * 100, offset 0, eraser size 15, object-wise eraser off.
 */
public final class AnalyticsHelper2 {
    private static AnalyticsHelper2 instance;
    public int brushColor = 0xFF000000;
    public int color = 0xFF000000;
    public int brushType = 1;
    public int brushSize = 15;
    public int brushOpacity = 100;
    public int percent = 100;
    public int brushOffset = 0;
    public int eraserSize = 15;
    public boolean objectWiseRemove;
    /** Two more values the editor page reads back from here when it loads its brush settings. */
    public int maxStrokes;
    public int pageHeight;

    public static synchronized AnalyticsHelper2 getInstance() {
        if (instance == null) instance = new AnalyticsHelper2();
        return instance;
    }
}
