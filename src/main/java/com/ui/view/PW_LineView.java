/*
 * A view that reports each finger down inside it through AppUtils2.onGlobalTouchDown and then
 * dispatches the touch as usual.
 */
package com.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.AppUtils2;

public class PW_LineView extends View
{
    //constructor: set drawing parameters
    public PW_LineView(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    // initializes the view
    private void init(){
        Paint newPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        newPaint.setColor(Color.RED);
        newPaint.setStrokeWidth(3f);
    }



    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is reported; moves and lifts pass straight through to the
        // superclass.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            AppUtils2.onGlobalTouchDown();
        }

        return super.dispatchTouchEvent(ev);
    }
}
