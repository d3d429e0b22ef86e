package unnamed;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * Routes a layout change to one target chosen by kind: 0 carousel, 1 value screen, 2 welcome
 * screen, anything else a player control view.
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
            case 0:
                CarouselLayoutManager.d((CarouselLayoutManager) obj, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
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
                StyledPlayerControlView.c((StyledPlayerControlView) obj, view, i, i2, i3, i4, i5, i6, i7, i8);
                return;
        }
    }
}
