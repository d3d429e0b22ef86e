package unnamed;

/**
 * Brush colours shared between the editor and the drawing tool panels: the colour in use, the
 * one loaded from preferences, the one just picked and the default (black).
 */
public final class BrushColorHolder {
    public static int defaultColor = 0xFF000000;
    public static int color = 0xFF000000;
    public static int currentColor = 0xFF000000;
    public static int newSelectedColor = 0xFF000000;
}
