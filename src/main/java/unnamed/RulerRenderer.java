package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The tick strip a {@link com.ui.view.rulerpicker.PW_RulerValuePicker} scrolls: one tick per value
 * from minValue to maxValue, valueSpacing pixels apart, every tenth one long. Half the picker's
 * width is left blank at both ends so the first and last tick can reach the picker's centre.
 */
public final class RulerRenderer extends View {
    public int minValue = 0;
    public int maxValue = 100;
    /** Pixels between two neighbouring values. */
    public int valueSpacing;
    /** Height of the strip; tick lengths are set from it. */
    public float baseSize;
    public float longTickRatio = 0.6f;
    public float shortTickRatio = 0.4f;
    public int longTickLength;
    public int shortTickLength;
    public final View picker;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RulerRenderer(Context context, View picker) {
        super(context);
        this.picker = picker;
        float density = context.getResources().getDisplayMetrics().density;
        valueSpacing = Math.round(8 * density);
        baseSize = 48 * density;
        longTickLength = (int) (baseSize * longTickRatio);
        shortTickLength = (int) (baseSize * shortTickRatio);
        tickPaint.setColor(Color.GRAY);
        tickPaint.setStrokeWidth(density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((maxValue - minValue) * valueSpacing + picker.getWidth(), Math.round(baseSize));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float start = picker.getWidth() / 2f;
        for (int value = minValue; value <= maxValue; value++) {
            float x = start + (value - minValue) * valueSpacing;
            int length = value % 10 == 0 ? longTickLength : shortTickLength;
            canvas.drawLine(x, 0, x, length, tickPaint);
        }
    }
}
