/*
 * Draws the TextView's text and then a diagonal line over it, 2 dp wide, in the colour from a
 * fixed colour resource.
 */
package com.ui.view.zoomview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.planner.journal.R;

import androidx.appcompat.widget.AppCompatTextView;
import unnamed.DimensionUtils2;

public class PW_StrikeTextView extends AppCompatTextView {
    public final Paint strikePaint;

    /**
     * Constructor
     *
     * @param context Context
     * @param attrs   Attributes
     */
    public PW_StrikeTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        int color = context.getResources().getColor(R.color.color_purchase_text_strike);

        strikePaint = new Paint();
        strikePaint.setAntiAlias(true);
        strikePaint.setColor(color);
        strikePaint.setStrokeWidth(DimensionUtils2.dpToPx(2.0f));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line runs from 10 px above the bottom-left corner to 10 px below the top-right
        // corner; at height 50 it goes from (0,40) to (width,10). It is drawn after super.onDraw,
        // so it sits over the text.
        canvas.drawLine(0, getHeight() - 10, getWidth(), 10, strikePaint);
    }

}
