/*
 * An edit text that ignores touch-down events until setTouchEnabled(true) is called. Every other
 * touch event is dispatched as usual. Turning touch off hides the cursor and drops focus, and each
 * change redraws the view.
 */
package com.ui.fragment.onboarding_questions.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class PW_CustomEditTextView extends AppCompatEditText {
    public boolean touchEnabled;

    public PW_CustomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts with touch off and the cursor left visible.
        touchEnabled = false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() != 0) {
            return super.dispatchTouchEvent(event);
        }

        // A down event is only handled while touch is enabled.
        if (touchEnabled) {
            // onTouchEvent is called directly here, so an attached OnTouchListener never sees the
            // down event.
            return super.onTouchEvent(event);

        }
        // Refusing the down event means the rest of that gesture is not sent to this view.
        return false;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
        if (touchEnabled) {
            setCursorVisible(true);
        } else {
            setCursorVisible(false);
            clearFocus();
        }

        invalidate();
    }
}
