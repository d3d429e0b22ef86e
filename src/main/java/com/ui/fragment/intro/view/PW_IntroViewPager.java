/*
 * A ViewPager whose swiping can be turned off: while pageScrollEnabled is false, both touch
 * interception and touch handling return false without calling the pager's own code, so the user
 * cannot drag between pages.
 */
package com.ui.fragment.intro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PW_IntroViewPager extends ViewPager {
    public boolean pageScrollEnabled = true;

    public PW_IntroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return pageScrollEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return pageScrollEnabled && super.onTouchEvent(motionEvent);
    }

    public void setPageScrollEnabled(boolean enabled) {
        this.pageScrollEnabled = enabled;
    }
}
