package com.ui.view.rulerpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.RulerRenderer;
import unnamed.CallbackRunnable2;
import unnamed.RulerScrollView;
import unnamed.ValuePickerListener;

/**
 * Horizontal ruler for picking a whole value (the zoom and size panels): a {@link RulerRenderer}
 * in a {@link RulerScrollView}, the value being the tick under the centre line. The scroll view
 * reports changes while scrolling and snaps to the nearest tick once it stops.
 */
public class PW_RulerValuePicker extends FrameLayout {
    public RulerScrollView scrollView;
    public RulerRenderer rulerRenderer;
    public ValuePickerListener valueListener;
    /** Set once the user drags the ruler; passed on as the listener's fromUser flag. */
    public boolean userScrolling;
    public boolean touchEnabled = true;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PW_RulerValuePicker(Context context) {
        this(context, null);
    }

    public PW_RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new RulerScrollView(context);
        scrollView.rulerPicker = this;
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        rulerRenderer = new RulerRenderer(context, this);
        scrollView.addView(rulerRenderer);
        addView(scrollView);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.BLACK);
        indicatorPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public int getCurrentValue() {
        int value = rulerRenderer.minValue + Math.round(scrollView.getScrollX() / (float) rulerRenderer.valueSpacing);
        return Math.max(rulerRenderer.minValue, Math.min(rulerRenderer.maxValue, value));
    }

    /** Scrolls the ruler so that value sits under the centre line once the ruler is laid out. */
    public void setCurrentValue(int value) {
        post(new CallbackRunnable2(value, this, 17));
    }

    public int getMinValue() {
        return rulerRenderer.minValue;
    }

    public int getMaxValue() {
        return rulerRenderer.maxValue;
    }

    public void setScrolledEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setValuePickerListener(ValuePickerListener listener) {
        valueListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The strip's blank ends depend on this width.
        rulerRenderer.requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float centre = getWidth() / 2f;
        canvas.drawLine(centre, 0, centre, getHeight(), indicatorPaint);
    }

    /** Selects value on the ruler, as setCurrentValue does (the zoom ruler's reset calls it so). */
    public void selectValue(int value) {
        setCurrentValue(value);
    }
}
