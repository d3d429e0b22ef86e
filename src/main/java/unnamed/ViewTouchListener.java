package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * One touch listener class for several screens; kind picks the behaviour and fixes the types owner
 * and target must have.
 */
public final class ViewTouchListener implements View.OnTouchListener {

    public final int kind;
    public final Object owner;
    public final Object target;

    public ViewTouchListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0 -> {
                if( event.getAction() == MotionEvent.ACTION_DOWN
                ) {
                    ((FontListAdapter) owner).cardAnimator.animateCard((FontCardViewHolder) target);
                }
                // Returning false lets the normal click handling still receive the touch.
                return false;
            }
            case 1 -> {
                MultiTypeAdapter adapter = (MultiTypeAdapter) target;
                ScreenPresenter presenter = (ScreenPresenter) owner;
                // On the last page, moves other than down and up are consumed, so swipes past the
                // end are blocked while taps still go through.
                return (presenter.viewPager.getCurrentItem() == adapter.getItemCount() - 1)
                        && (event.getAction() != MotionEvent.ACTION_DOWN
                        && event.getAction() != MotionEvent.ACTION_UP);
            }
            default -> {
                StickerEditFragment fragment = (StickerEditFragment) owner;
                EditText editText = (EditText) target;
                if (fragment.zoomLayout != null) {
                    // While the focused text field is touched, the parent is told not to intercept
                    // so the zoom layout does not take the gesture; up or cancel hands control
                    // back.
                    if (editText.hasFocus() && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        String TAG = fragment.tag;
                        editText.getParent().requestDisallowInterceptTouchEvent(true);
                        fragment.zoomLayout.isZoomEnabled = false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        String TAG = fragment.tag;
                        editText.getParent().requestDisallowInterceptTouchEvent(false);
                        fragment.zoomLayout.isZoomEnabled = true;
                    }
                }

                return false;
            }
        }
    }

}
