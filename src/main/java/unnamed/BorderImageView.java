/*
 * Image view that, while it is touched, tells a ColorPickerView whether the finger lies inside the
 * circle inscribed in the view, by setting that picker's outsideClickDisabled. The listener must
 * be a CacheHelper whose value is a ColorPickerView, or the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public final class BorderImageView extends AppCompatImageView {

    public BorderTouchListener listener;

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Only a tag that is the "borderImage" string object turns on the circle test; other
        // instances just run the base handling.
        if (super.getTag() == "borderImage") {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_DOWN:
                    float centerX = (float)this.getWidth() / 2;
                    float centerY = (float)this.getHeight() / 2;
                    float x = event.getX();
                    float y = event.getY();

                    // Touches inside the inscribed circle clear the flag, touches outside set it.
                    if (java.lang.Math.pow((x-centerX), 2.0) + Math.pow((y-centerY),2.0)< Math.pow(centerX, 2.0)){
                        if (this.listener != null)
                            ((ColorPickerView) ((CacheHelper) this.listener).value).outsideClickDisabled = false;
                    } else {
                        if (this.listener != null)
                            ((ColorPickerView) ((CacheHelper) this.listener).value).outsideClickDisabled = true;
                    }
                    break;
                default:
                    // Actions other than up, move and down return here without calling
                    // performClick.
                    return false;
            }


            super.performClick();
        }


        // Always returns false, so the touch is reported as not consumed.
        return false;
    }


    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public void setOnListener(BorderTouchListener listener) {
        this.listener = listener;
    }
}
