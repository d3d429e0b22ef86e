package unnamed;

/**
 * The drawing settings shared by the editor's drawing tools while a page is open: the eraser mode
 * the eraser toggle writes (beside its saved preference and the draw view) and the brush opacity
 * level the colour picker reads.
 */
public final class DrawingConfig {
    private static DrawingConfig instance;

    /** Brush opacity level, in percent. */
    public static int opacityLevel;

    /** Whether the eraser removes whole strokes rather than painting them out. */
    public boolean objectWiseEraser;

    /** The one shared instance, made on first use. */
    public static synchronized DrawingConfig getInstance() {
        if (instance == null) {
            instance = new DrawingConfig();
        }
        return instance;
    }
}
