package com.talrono.obcolorpicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view of the colour picker dialog whose scrolling a picker can switch off while the
 * user drags inside it (ObColorPickerSatValPicker), so the drag moves the picker, not the page.
 */
public class ObColorPickerCompatScrollView extends ScrollView {
    private boolean scrollDisabled;

    public ObColorPickerCompatScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollDisabled(boolean disabled) {
        scrollDisabled = disabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !scrollDisabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !scrollDisabled && super.onTouchEvent(ev);
    }
}
