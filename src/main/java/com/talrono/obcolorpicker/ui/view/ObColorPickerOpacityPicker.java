package com.talrono.obcolorpicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import unnamed.ColorPickerDialog;
import unnamed.OpacityListener;

/**
 * The colour picker dialog's opacity bar, 0 (transparent) to 255 (opaque). A change the user makes
 * regenerates the dialog's colour from its current RGB value and the new opacity; canUpdateHexVal
 * is passed on for that one change (a caller's false keeps the hex fields as typed) and then
 * re-armed, as the saturation/value box does. While the user drags the bar the dialog's scroll
 * views stop scrolling.
 */
public class ObColorPickerOpacityPicker extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private OpacityListener opacityListener;
    private boolean canUpdateHexVal = true;
    private ObColorPickerCompatScrollView compatScrollView;
    private ObColorPickerCompatHorizontalScrollView compatHorizontalScrollView;

    public ObColorPickerOpacityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(255);
        setOnSeekBarChangeListener(this);
    }

    public void setOnOpacityPickedListener(OpacityListener listener) {
        this.opacityListener = listener;
    }

    public void setCanUpdateHexVal(boolean canUpdateHexVal) {
        this.canUpdateHexVal = canUpdateHexVal;
    }

    public void setObColorPickerCompatScrollView(ObColorPickerCompatScrollView scrollView) {
        this.compatScrollView = scrollView;
    }

    public void setColorPickerCompatHorizontalScrollView(ObColorPickerCompatHorizontalScrollView scrollView) {
        this.compatHorizontalScrollView = scrollView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (opacityListener instanceof ColorPickerDialog) {
            ColorPickerDialog dialog = (ColorPickerDialog) opacityListener;
            dialog.updateColor(dialog.rgbArgb, progress, canUpdateHexVal, false);
            canUpdateHexVal = true;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean dragging = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
        if (compatScrollView != null) {
            compatScrollView.setScrollDisabled(dragging);
        }
        if (compatHorizontalScrollView != null) {
            compatHorizontalScrollView.setScrollDisabled(dragging);
        }
        return super.onTouchEvent(event);
    }
}
