package unnamed;

import android.view.View;

/**
 * LayoutChangeDispatcher's kind 1, moved here unchanged: only ValueScreenFragment (another
 * version's intro screen) constructs it. This file stays on left-out.txt.
 */
final class LayoutChangeDispatcherOtherVersion {
    static final class LayoutChangeDispatcher {
    public final int kind;
    public final Object target;

    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.i9) {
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
        }
    }
    }
}
