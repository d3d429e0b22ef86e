/*
 * Picks a usable pixel size for one view dimension. It prefers the container size minus padding,
 * then the view's own size minus padding, and finally the larger screen side when the view wraps
 * its content. The screen size is measured once and cached in a static field that every instance
 * shares.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.ArrayList;

public final class SizeResolver {
    public static Integer screenMaxDimension = null;
    public final ArrayList pending = new ArrayList<>();
    public final View view;
    public ViewTreeObserver.OnPreDrawListener callback;

    public SizeResolver(View view) {
        this.view = view;
    }

    public final int resolveSize(int paddingDimen, int containerDimen, int fullPadding) {
        // For example, a container of 500 with padding 40 gives 460, while a container of 30 gives
        // -10, so the view's own size is tried next.
        int paddingInContainer = containerDimen - fullPadding;
        if (paddingInContainer > 0) {
            return paddingInContainer;
        }
        int paddingInTarget = paddingDimen - fullPadding;
        if (paddingInTarget > 0) {
            return paddingInTarget;
        }
        View target = this.view;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; while a layout is pending, or the dimension
        // is not wrap-content, 0 means the size is not known yet.
        if (target.isLayoutRequested() || containerDimen != -2) {
            return 0;
        }
        Context context = target.getContext();
        if (screenMaxDimension == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            CommonUtils.checkNotNull(windowManager, "Argument must not be null");
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            // The larger side stays valid in either orientation; a 1080x2340 display yields 2340.
            Integer valueOf = Math.max(point.x, point.y);
            screenMaxDimension = valueOf;
        }
        return screenMaxDimension;
    }
}
