package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The main screen's tab pager (pw_activity_business_card_main): pages change only through the
 * bottom navigation, so swipes are not taken.
 */
public class PW_NonSwipeableViewPager extends ViewPager {
    public PW_NonSwipeableViewPager(Context context) {
        super(context);
    }

    public PW_NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
