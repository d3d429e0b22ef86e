/*
 * Draws one gray dashed line across the view's full width at its vertical middle, using a 1px
 * stroke with 8px dashes and 8px gaps.
 */
package com.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.planner.journal.R;

import unnamed.ColorResources;

public class DashedLineView extends View {
    public final Paint dashPaint = new Paint();
    public final Path path;

    public DashedLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.dashPaint.setColor(ColorResources.getColor(this.getContext(), R.color.gray));
        this.dashPaint.setStyle(Paint.Style.STROKE);
        this.dashPaint.setStrokeWidth(1.0f);
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{8.0f, 8.0f}, 0.0f));
        this.path = new Path();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = (float) this.getWidth();
        // The height is halved in integer arithmetic before the float conversion, so a view 5px
        // tall draws at y = 2. The Path is reset and reused on each draw rather than allocated
        // anew.
        float height = (float) (this.getHeight() / 2);
        this.path.reset();
        this.path.moveTo(0.0f, height);
        this.path.lineTo(width, height);
        canvas.drawPath(this.path, this.dashPaint);
    }
}
