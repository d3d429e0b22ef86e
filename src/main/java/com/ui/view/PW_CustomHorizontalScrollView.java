/*
 * A horizontal scroll view that ignores touch scrolling until setScrollingEnabled(true) is called;
 * while disabled it neither intercepts nor consumes touches, so they stay with children and
 * parents.
 */
package com.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class PW_CustomHorizontalScrollView extends HorizontalScrollView
{
    public boolean scrollingEnabled = false;

    public PW_CustomHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so while disabled the superclass never sees the event and never
        // starts tracking a drag.
        return scrollingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev)
    {
        return scrollingEnabled && super.onTouchEvent(ev);
    }


    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
