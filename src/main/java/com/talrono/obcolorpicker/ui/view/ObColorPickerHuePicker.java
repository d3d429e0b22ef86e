package com.talrono.obcolorpicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import unnamed.HueListener;

/**
 * The colour picker dialog's hue bar (0 to its max, 360): each change of the hue is handed to the
 * hue listener, and with refreshOnStopProgress the hue is handed again when the drag ends. While
 * the user drags the bar the dialog's scroll views stop scrolling, so the drag moves the bar.
 */
public class ObColorPickerHuePicker extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    private HueListener hueListener;
    private boolean refreshOnStopProgress;
    private ObColorPickerCompatScrollView compatScrollView;
    private ObColorPickerCompatHorizontalScrollView compatHorizontalScrollView;

    public ObColorPickerHuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public void setOnHuePickedListener(HueListener listener) {
        this.hueListener = listener;
    }

    public void setRefreshOnStopProgress(boolean refresh) {
        this.refreshOnStopProgress = refresh;
    }

    public void setObColorPickerCompatScrollView(ObColorPickerCompatScrollView scrollView) {
        this.compatScrollView = scrollView;
    }

    public void setColorPickerCompatHorizontalScrollView(ObColorPickerCompatHorizontalScrollView scrollView) {
        this.compatHorizontalScrollView = scrollView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (hueListener != null) {
            hueListener.onHueChanged(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (refreshOnStopProgress && hueListener != null) {
            hueListener.onHueChanged(getProgress());
        }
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
