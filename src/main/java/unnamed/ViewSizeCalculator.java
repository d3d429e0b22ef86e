/*
 * Works out one dimension of a view's target size, in pixels with padding removed. It prefers the
 * requested size, then the computed size. When the view is wrap-content and not waiting for
 * layout, it falls back to the screen's larger side.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public final class ViewSizeCalculator {
    public SizeListener callback;
    public final View view;
    public final ArrayList observers;
    /**
     * Shared by all instances and filled on first use; it stores the larger screen side, so it
     * does not depend on orientation.
     */
    public static Integer cachedScreenSize;

    public ViewSizeCalculator(View view) {
        this.observers = new ArrayList();
        this.view = view;
    }

    /**
     * For example, computed 500, requested 300 and padding 20 give 280; if requested is -2, then
     * -22 is not positive, so the result is 480.
     */
    public final int resolveSize(int computedSize, int requestedSize, int padding) {
        int requestedInner = requestedSize - padding;
        if(requestedInner > 0) {
            return requestedInner;
        }
        int computedInner = computedSize - padding;
        if(computedInner > 0) {
            return computedInner;
        }
        View targetView = this.view;
        // -2 is the platform's WRAP_CONTENT value; the screen fallback applies only when no layout
        // pass is pending.
        if(!targetView.isLayoutRequested() && requestedSize == -2) {
            Context context = targetView.getContext();
            if(ViewSizeCalculator.cachedScreenSize == null) {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                AssetReader.checkNotNull(windowManager, "Argument must not be null");
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                ViewSizeCalculator.cachedScreenSize = Math.max(point.x, point.y);
            }
            return ((int)ViewSizeCalculator.cachedScreenSize);
        }
        // Returns 0 when neither given size is usable and the screen fallback does not apply.
        return 0;
    }
}
