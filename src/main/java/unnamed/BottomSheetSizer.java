/*
 * Sizes a bottom sheet view to 92% of the display's real height and locks it open. It is a
 * Runnable, so it can be posted to run later. The constructor captures the host fragment, the
 * sheet view and a mode. run uses the host's activity to measure the display, then applies that
 * height to the sheet's layout and peek height, expands the sheet and turns off dragging. The
 * default branch and case 0 do the same work, so mode does not change the result.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSizer implements Runnable {
	public final int mode;
	public final YourPlannerFragment host;
	public final View sheetView;

	public BottomSheetSizer(YourPlannerFragment host, View view, int mode) {
		this.mode = mode;
		this.host = host;
		this.sheetView = view;
	}

	@Override
	public final void run() {
		int mode = this.mode;
		View view = this.sheetView;
		Object object = this.host;
		// null check on the host
		((YourPlannerFragment) object).getClass();
		switch (mode) {
			default: {
				View sheet = view;
				sheet.getRootView().getRootWindowInsets();
				DisplayMetrics displayMetrics = new DisplayMetrics();
				((YourPlannerFragment) object).activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
				// The real metrics include system bar areas. The int cast truncates toward zero,
				// so a 2400-pixel-high display gives 2400 * 0.92 = 2208 pixels.
				int height = (int) ((float) displayMetrics.heightPixels * 0.92f);
				ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
				layoutParams.height = height;
				sheet.setLayoutParams(layoutParams);
				// BottomSheetBehavior.from throws IllegalArgumentException unless the view's
				// layout params carry a BottomSheetBehavior, so the sheet must already sit in a
				// CoordinatorLayout.
				BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(sheet);
				// The peek height equals the full height, so even the collapsed state shows the
				// whole sheet. With dragging disabled, the user cannot pull it down either.
				bottomSheetBehavior.setPeekHeight(height);
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				bottomSheetBehavior.setDraggable(false);
				return;
			}
			case 0: {
				View sheet = view;
				sheet.getRootView().getRootWindowInsets();
				DisplayMetrics displayMetrics = new DisplayMetrics();
				((YourPlannerFragment) object).activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
				int height = (int) ((float) displayMetrics.heightPixels * 0.92f);
				ViewGroup.LayoutParams layoutParams = sheet.getLayoutParams();
				layoutParams.height = height;
				sheet.setLayoutParams(layoutParams);
				BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(sheet);
				bottomSheetBehavior.setPeekHeight(height);
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				bottomSheetBehavior.setDraggable(false);
				return;
			}
		}
	}
}
