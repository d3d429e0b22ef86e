package com.talrono.obfontpicker.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/** The font picker's tab pager (ob_font_main_activity), holding ObFontMainActivity's tabs. */
public class ObFontMyViewPager extends ViewPager {
    public ObFontMyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
