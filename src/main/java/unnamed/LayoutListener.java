package unnamed;

import android.view.ViewTreeObserver;

/**
 * Global layout listener of the colour picker's saturation/value box (kind 4): on the first layout
 * after the box is measured it takes itself off, marks the box ready and shows the dialog's
 * current colour in the pickers.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ColorPickerDialog dialog;
    public final int kind;

    public LayoutListener(ColorPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (dialog.satValPicker == null || dialog.satValPicker.getWidth() <= 0 || dialog.satValPicker.getHeight() <= 0) {
            return;
        }
        dialog.satValPicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dialog.satValReady = true;
        dialog.setColorFromArgb(dialog.argbColor, true, false);
    }
}
