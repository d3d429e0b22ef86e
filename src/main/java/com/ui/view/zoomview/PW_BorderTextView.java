/*
 * Draws text with an outline in three passes over the TextView's own paint. First comes a fill in
 * the configured text colour, shifted by offsets given in dp. Then comes a stroke in the outline
 * colour, whose width is a fraction of the text size. Last comes a fill in whatever colour was
 * current when drawing began.
 */
package com.ui.view.zoomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import unnamed.DimensionUtils2;
import unnamed.StickerStyleableAttrs;

public class PW_BorderTextView extends AppCompatTextView {
    public int outlineColor;
    public float outlineWidth;
    public int textColor;

    public float offsetX;
    public float offsetY;

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs   Attributes
     */
    public PW_BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlineColor = Color.BLACK;
        outlineWidth = 0.1f;

        textColor = Color.BLACK;
        offsetX = 0f;
        offsetY = 0f;

        if (attrs != null) {
            // The indexes read, in order, outline colour (0), outline width (1), text colour (2),
            // x offset (3) and y offset (4); the defaults match the values set above.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StickerStyleableAttrs.BorderTextView);

            outlineColor = typedArray.getColor(0, Color.BLACK);
            outlineWidth = typedArray.getFloat(1, 0.1f);
            textColor = typedArray.getColor(2, Color.BLACK);

            typedArray.getFloat(5, 0.0f);
            offsetX = typedArray.getFloat(3, 0.0f);
            offsetY = typedArray.getFloat(4, 0.0f);

            typedArray.recycle();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Text border
        final Paint paint = getPaint();
        // Keeps the colour that was current before this draw so the last fill can restore it; this
        // local name hides the textColor field.
        int textColor = getCurrentTextColor();

        paint.setStyle(Paint.Style.FILL);
        setTextColor(this.textColor);

        // The save and restore limit the offset to the first pass; without the restore, the stroke
        // and the last fill would shift as well.
        canvas.save();
        canvas.translate(DimensionUtils2.dpToPx(offsetX), DimensionUtils2.dpToPx(offsetY));

        super.onDraw(canvas);

        canvas.restore();


        paint.setStyle(Paint.Style.STROKE);
        // The stroke width scales with the text: at a 40 px text size and outlineWidth 0.1 the
        // stroke is 4 px wide.
        paint.setStrokeWidth(getTextSize() * outlineWidth);
        setTextColor(outlineColor);
        super.onDraw(canvas);

        // The final fill comes after the stroke so it covers the inner half of the stroke.
        paint.setStyle(Paint.Style.FILL);
        setTextColor(textColor);


        super.onDraw(canvas);
    }

    /**
     * Set the border color
     *
     * @param color Color value
     */
    public void setOutlineColor(int color) {
        outlineColor = color;
        invalidate();
    }

    /**
     * Set the border width
     *
     * @param width Border width
     */
    public void setOutlineWidth(float width) {
        outlineWidth = width;
        invalidate();
    }
}
