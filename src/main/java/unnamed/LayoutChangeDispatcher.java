package unnamed;

import android.view.View;

/**
 * Routes a layout change to one target chosen by kind: 1 value screen, 2 welcome screen. (The
 * carousel and player-control roles were the libraries' own listeners; the served libraries carry
 * them.)
 */
public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    /**
     * The target's type must match kind, or the cast in onLayoutChange throws ClassCastException.
     */
    public LayoutChangeDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        int i9 = this.kind;
        Object obj = this.target;
        switch (i9) {
            case 1:
                ValueScreenFragment valueScreenFragment = (ValueScreenFragment) obj;
                // Compares new width (right minus left) with old width; only a width change
                // triggers the image refresh.
                if (i3 - i != i7 - i5) {
                    valueScreenFragment.postImageRefresh();
                    return;
                } else {
                    valueScreenFragment.getClass();
                    return;
                }
            case 2:
                WelcomeFragment welcomeFragment = (WelcomeFragment) obj;
                if (i3 - i != i7 - i5) {
                    welcomeFragment.postImageUpdate();
                    return;
                } else {
                    welcomeFragment.getClass();
                    return;
                }
            default:
                return;
        }
    }
}
