package unnamed;

/** Grid cell sizes for the sticker search list. */
public final class SizeUtils {
    /** One column's width: the available width less the spacing (dp times density), shared by the columns. */
    public static float computeItemSize(float spacingDp, float density, float width, float columns) {
        return (width - spacingDp * density) / columns;
    }
}
