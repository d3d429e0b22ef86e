/*
 * Keeps a bottom sheet's content clear of the status bar while the sheet is dragged, settles or
 * changes state, and switches the status bar icons to suit the sheet's color when it slides under
 * them. The constructor derives the light-or-not flag from the sheet's fill color, tint or
 * background. setWindow records the window's own setting so it can be restored when the sheet
 * moves away. Without a window only the padding changes.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

public final class EdgeToEdgeSheetCallback extends SheetCallback {
    public final SheetInsets insetTracker;
    /**
     * Null when no color could be read from the sheet; updates then fall back to the window's
     * recorded setting.
     */
    public final Boolean defaultLightStatus;
    public boolean lightStatusBars;
    public Window window;

    public EdgeToEdgeSheetCallback(View bottomSheet, SheetInsets windowInsets) {
        this.insetTracker = windowInsets;
        ShapeBackgroundDrawable shapeDrawable = BottomSheetBehavior.from(bottomSheet).materialShapeDrawable;
        ColorStateList sheetColor;
        // Prefers the fill color of the sheet's MaterialShapeDrawable, then the view's background
        // tint list.
        if (shapeDrawable != null) {
            sheetColor = shapeDrawable.drawableState.fillColor;
        } else {
            WeakHashMap views = ViewCompatHelper.viewMap;
            sheetColor = ViewTints.getBackgroundTintList(bottomSheet);
        }
        if (sheetColor != null) {
            this.defaultLightStatus = JsonUtils.isColorLight(sheetColor.getDefaultColor());
            return;
        }

        // Last fallback is the plain background drawable, used only when it yields a color state
        // list.
        ColorStateList background = Assertions.colorStateListOf(bottomSheet.getBackground());
        Integer backgroundColor = null;
        if (background != null) {
            backgroundColor = background.getDefaultColor();
        }
        if (backgroundColor != null) {
            this.defaultLightStatus = JsonUtils.isColorLight(backgroundColor);
        } else {
            this.defaultLightStatus = null;
        }
    }

    // Pads the sheet below the status bar while it overlaps it and switches the status bar appearance.
    public final void updateStatusBarPadding(View sheet) {
        boolean light;
        // The sheet has risen into the top inset. Example: an inset of 63 px and a top of 20 px
        // give a top padding of 43 px, so content starts just below the status bar.
        if (sheet.getTop() < this.insetTracker.getTopInset()) {
            if (this.window != null) {
                Boolean defaultLight = this.defaultLightStatus;
                light = defaultLight == null ? this.lightStatusBars : defaultLight.booleanValue();
                Window currentWindow = this.window;
                InsetsControllerHelper controllerHelper = new InsetsControllerHelper(currentWindow.getDecorView());
                (Build.VERSION.SDK_INT >= 35 ? new WindowInsetsControllerApi35(currentWindow, controllerHelper) : Build.VERSION.SDK_INT >= 30 ? new WindowInsetsControllerApi30(currentWindow, controllerHelper) : new WindowInsetsControllerLegacy(currentWindow, controllerHelper)).setLightStatusBars(light);
            }

            sheet.setPadding(sheet.getPaddingLeft(), this.insetTracker.getTopInset() - sheet.getTop(), sheet.getPaddingRight(), sheet.getPaddingBottom());
            return;
        }

        // Below the inset and not at zero, the recorded appearance is restored and the top padding
        // dropped. A top of 0 with a zero inset matches neither branch and changes nothing.
        if (sheet.getTop() != 0) {
            if (this.window != null) {
                light = this.lightStatusBars;
                Window currentWindow = this.window;
                InsetsControllerHelper controllerHelper = new InsetsControllerHelper(currentWindow.getDecorView());
                (Build.VERSION.SDK_INT >= 35 ? new WindowInsetsControllerApi35(currentWindow, controllerHelper) : Build.VERSION.SDK_INT >= 30 ? new WindowInsetsControllerApi30(currentWindow, controllerHelper) : new WindowInsetsControllerLegacy(currentWindow, controllerHelper)).setLightStatusBars(light);
            }

            sheet.setPadding(sheet.getPaddingLeft(), 0, sheet.getPaddingRight(), sheet.getPaddingBottom());
        }
    }

    @Override
    public final void onSheetDragged(View bottomSheet) {
        updateStatusBarPadding(bottomSheet);
    }

    @Override
    public final void onSheetSettled(View bottomSheet) {
        updateStatusBarPadding(bottomSheet);
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        updateStatusBarPadding(bottomSheet);
    }

    public final void setWindow(Window window) {
        boolean light;
        // Reads the status bar setting only when a different window arrives, so passing the same
        // window again does not overwrite the recorded value with one this callback set. Passing
        // null clears the window but keeps the old recorded value.
        if (this.window != window) {
            this.window = window;
            if (window != null) {
                Window currentWindow = window;
                InsetsControllerHelper controllerHelper = new InsetsControllerHelper(currentWindow.getDecorView());
                // The controller class is picked by API level: 35 and up, 30 to 34, or the legacy
                // one below 30.
                light = (Build.VERSION.SDK_INT >= 35 ? new WindowInsetsControllerApi35(currentWindow, controllerHelper) : Build.VERSION.SDK_INT >= 30 ? new WindowInsetsControllerApi30(currentWindow, controllerHelper) : new WindowInsetsControllerLegacy(currentWindow, controllerHelper)).isLightStatusBars();
                this.lightStatusBars = light;
            }
        }
    }
}
