package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The tab pager of the template and sticker catalogue screens (pw_sticker_fragment_main,
 * pw_fragment_home_feature): a ViewPager inflated from those layouts.
 */
public class PW_MyViewPager extends ViewPager {
    public PW_MyViewPager(Context context) {
        super(context);
    }

    public PW_MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
