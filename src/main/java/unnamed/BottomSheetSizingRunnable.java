/*
 * Sizes a bottom-sheet view to 92% of the physical display height and locks it open. The view's
 * layout height and the sheet's peek height are both set to that value, the sheet is expanded and
 * dragging is turned off. Both switch branches run the same steps, so the mode passed in does not
 * change the result.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ui.activity.PW_FolderEditActivity;

public class BottomSheetSizingRunnable implements Runnable {

    public final int mode;
    public final PW_FolderEditActivity activity;
    public final View view;

    public BottomSheetSizingRunnable(PW_FolderEditActivity activity, View view, int i) {
        this.mode = i;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                view.getRootView().getRootWindowInsets();
                var displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                // getRealMetrics reports the full display size; on a 2400-pixel-tall display this
                // gives (int) 2208.0 = 2208 pixels.
                int children = (int) (displayMetrics.heightPixels * 0.92f);

                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = children;
                view.setLayoutParams(layoutParams);

                var behavior = BottomSheetBehavior.from(view);
                // With the peek height equal to the full height, the collapsed and expanded sizes
                // match.
                behavior.setPeekHeight(children);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // With dragging off, the user cannot pull the sheet into another state.
                behavior.setDraggable(false);
                return;
            default:
                view.getRootView().getRootWindowInsets();
                var metrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                int contentHeight = (int) (metrics.heightPixels * 0.92f);

                ViewGroup.LayoutParams paramsEdit = view.getLayoutParams();
                paramsEdit.height = contentHeight;
                view.setLayoutParams(paramsEdit);

                var sheetBehavior = BottomSheetBehavior.from(view);
                sheetBehavior.setPeekHeight(contentHeight);
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                sheetBehavior.setDraggable(false);
        }
    }
}
