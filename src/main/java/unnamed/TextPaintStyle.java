/*
 * Holds one text style: bold, italic and underline flags, optional shadow and outline rectangles,
 * and a fill Paint and a stroke Paint that are set up alike except for their style. The copy
 * constructor builds new Paint, rectangle, cache and map objects and clones the style attributes
 * instead of sharing the source's objects.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

public final class TextPaintStyle {

    public boolean bold;

    public boolean italic;

    public final Paint fillPaint;

    public final Paint strokePaint;

    public FloatRect shadow;

    public FloatRect outline;

    public boolean underline;

    public final PaintCache cache;

    public final StyleAttributes textStyle;

    public final ValueMap valueMap;

    public TextPaintStyle() {
        fillPaint = new Paint();
        fillPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        // Hinting is turned off only where PaintFeatures reports support for it.
        if (PaintFeatures.hintingSupported) {
            fillPaint.setHinting(Paint.HINTING_OFF);
        }
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTypeface(Typeface.DEFAULT);

        strokePaint = new Paint();
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        if (PaintFeatures.hintingSupported) {
            strokePaint.setHinting(Paint.HINTING_OFF);
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setTypeface(Typeface.DEFAULT);

        cache = new PaintCache();
        valueMap = new ValueMap(0);
        textStyle = StyleAttributes.createDefault();
    }

    public TextPaintStyle(TextPaintStyle other) {
        bold = other.bold;
        italic = other.italic;

        fillPaint = new Paint(other.fillPaint);
        strokePaint = new Paint(other.strokePaint);

        // A null shadow or outline stays null in the copy.
        if (other.shadow != null) {
            shadow = new FloatRect(other.shadow);
        }

        if (other.outline != null) {
            outline = new FloatRect(other.outline);
        }

        underline = other.underline;

        cache = new PaintCache(other.cache);

        valueMap = new ValueMap(other.valueMap);

        StyleAttributes style;
        // If the attributes refuse cloning, the copy falls back to default attributes instead of
        // failing.
        try {
            style = (StyleAttributes) other.textStyle.clone();
        } catch (CloneNotSupportedException e) {
            style = StyleAttributes.createDefault();
        }
        textStyle = style;
    }

}
