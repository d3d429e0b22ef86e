package com.talrono.obcolorpicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The colour picker dialog's root container. Its flag darkTheme says whether the dialog shows the
 * dark set of field backgrounds, text colours and shadows; the dialog is built on the light theme
 * (ColorPicker_Light), so the flag stays false.
 */
public class ObColorPickerRootView extends LinearLayout {
    public boolean darkTheme;

    public ObColorPickerRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
