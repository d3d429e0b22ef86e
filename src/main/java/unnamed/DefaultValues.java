/*
 * Collects shared objects and numbers as interface fields, which are implicitly public, static and
 * final and are built once when the interface is initialized. The PointF, Path, holder and bitmap
 * fields are single shared instances, so any code that changes one changes it for every user.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

public interface DefaultValues {
    PointF startPoint = new PointF();
    PointF endPoint = new PointF();
    Float smallSize = 15f;
    Float mediumSize = 16f;
    Float largeSize = 17f;
    PointF centerPoint = new PointF();
    PointF pivotPoint = new PointF();
    Float zeroValue = 0f;
    PointF offsetPoint = new PointF();
    PointFHolder textCache = new PointFHolder();
    Float unitScale = 1f;
    Float lineScale = 1.1f;
    Float spacingScale = 1.2f;
    Float tracking = 1.3f;
    /**
     * defaultSize and defaultScale both alias zeroValue, so all three refer to the same 0f Float.
     */
    Float defaultSize = zeroValue;
    Float defaultScale = defaultSize;
    Float doubleScale = 2f;
    Float tripleScale = 3f;
    Float quadScale = 4f;
    Float quintScale = 5f;
    Float sixScale = 6f;
    Float sevenScale = 7f;
    Float eightScale = 8f;
    Float nineScale = 9f;
    Float tenScale = 10f;
    Float elevenScale = 11f;
    Float twelveScale = 12f;
    Float twelveTenthScale = 12.1f;
    Float thirteenScale = 13f;
    Float fourteenScale = 14f;
    /**
     * These three reuse the 15f, 16f and 17f objects defined above rather than creating new ones.
     */
    Float smallSizeDefault = smallSize;
    Float mediumSizeDefault = mediumSize;
    Float largeSizeDefault = largeSize;
    Float eighteenScale = 18f;
    ColorFilter colorFilter = new ColorFilter();
    Integer[] emptyIntegers = new Integer[0];
    Typeface defaultTypeface = Typeface.DEFAULT;
    /**
     * A 1x1 alpha-only bitmap, created during interface initialization.
     */
    Bitmap alphaBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
    String dynamicText = createDynamicText();
    Path path = new Path();

    static String createDynamicText() {
        return "dynamic_text";
    }
}
