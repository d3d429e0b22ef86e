/*
 * Horizontal scroller behind a ruler value picker. It slows flings, reports every scroll change to
 * the picker's value listener, and gates touch handling on the picker's touchEnabled flag.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.ui.view.rulerpicker.PW_RulerValuePicker;

public final class RulerScrollView extends HorizontalScrollView {

    public int lastScrollX;

    public PW_RulerValuePicker rulerPicker;

    public RulerScrollView(Context context) {
        super(context);
    }

    @Override
    public final void fling(int velocityY) {
        // Velocity is halved with integer division, so 3001 becomes 1500.
        super.fling(velocityY / 2);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        PW_RulerValuePicker rulerValuePicker = this.rulerPicker;
        if (rulerValuePicker != null && rulerValuePicker.valueListener != null) {
            rulerValuePicker.valueListener.onValueChanged(rulerValuePicker.getCurrentValue(), rulerValuePicker.userScrolling);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        final PW_RulerValuePicker rulerPicker = this.rulerPicker;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // The up event is not passed to super; the scroll position is recorded and a
                // DelayedTask runs 50 ms later.
                this.lastScrollX = getScrollX();
                postDelayed(new DelayedTask(this, 15), 50L);
                return false;
            // Marks the scroll as user-driven, then falls through to the default handling.
            case MotionEvent.ACTION_MOVE:
                if (rulerPicker != null) {
                    rulerPicker.userScrolling = true;
                }
            default:
                if (rulerPicker != null) {
                    // With touchEnabled false, super is not called and the event is refused.
                    return rulerPicker.touchEnabled && super.onTouchEvent(ev);
                }
                return super.onTouchEvent(ev);
        }
    }

}
