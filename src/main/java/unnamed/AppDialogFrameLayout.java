/*
 * Closes panel 0 through its ActivityHolder when a touch goes down outside this view, and gives
 * that holder first refusal on key events.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class AppDialogFrameLayout extends ContentFrameLayout {
    public final ActivityHolder delegate;

    public AppDialogFrameLayout(ActivityHolder activityHolder, ThemedContext context) {
        super(context, null);
        this.delegate = activityHolder;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN; with the 5 px margin a 200 px wide view closes the panel at x =
        // 206 but not at 205, and returning true keeps that touch from the children.
        if (motionEvent.getAction() == 0) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                this.delegate.hidePanel(this.delegate.getPanelAt(0), true);
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        setBackgroundDrawable(FailureFactory.loadDrawableCompat(getContext(), resId));
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Super dispatch runs only when the delegate returns false.
        if (this.delegate.handleKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent)) {
            return true;
        }
        return false;
    }
}
