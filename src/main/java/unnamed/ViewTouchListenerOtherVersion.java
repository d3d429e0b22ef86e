package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * ViewTouchListener's kinds 1 (ScreenPresenter's intro pager) and 2 and above (StickerEditFragment's
 * text field), moved here unchanged: only those other version's classes construct them. This file
 * stays on left-out.txt.
 */
final class ViewTouchListenerOtherVersion {
    static final class ViewTouchListener {
    public int kind;
    public Object owner;
    public Object target;

    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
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
}
