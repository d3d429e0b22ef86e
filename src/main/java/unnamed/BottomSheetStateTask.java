package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Posted on a move sheet of the library list once it is attached: the sheet takes 92 % of the
 * real display height, opens expanded with that height as its peek height, and cannot be dragged
 * down. Every mode sizes the same way (as BottomSheetSizer does for the other version's list).
 */
public final class BottomSheetStateTask implements Runnable {
    public final PlannerListFragment host;
    public final View sheetView;
    public final int mode;

    public BottomSheetStateTask(PlannerListFragment host, View sheetView, int mode) {
        this.host = host;
        this.sheetView = sheetView;
        this.mode = mode;
    }

    @Override
    public void run() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        host.activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        int height = (int) ((float) displayMetrics.heightPixels * 0.92f);
        ViewGroup.LayoutParams layoutParams = sheetView.getLayoutParams();
        layoutParams.height = height;
        sheetView.setLayoutParams(layoutParams);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(sheetView);
        bottomSheetBehavior.setPeekHeight(height);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheetBehavior.setDraggable(false);
    }
}
