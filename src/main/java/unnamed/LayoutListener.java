package unnamed;

import android.view.ViewTreeObserver;

/**
 * A global layout listener, told apart by its kind. Kind 4 is the colour picker's
 * saturation/value box: on the first layout after the box is measured it takes itself off, marks
 * the box ready and shows the dialog's current colour in the pickers. The other kinds callers
 * construct (5 the drawing view, 6 the sticker search screen's root) are not written here yet and
 * do nothing.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object target;
    public final int kind;

    public LayoutListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        if (this.kind != 4) {
            return;
        }
        ColorPickerDialog dialog = (ColorPickerDialog) this.target;
        if (dialog.satValPicker == null || dialog.satValPicker.getWidth() <= 0 || dialog.satValPicker.getHeight() <= 0) {
            return;
        }
        dialog.satValPicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dialog.satValReady = true;
        dialog.setColorFromArgb(dialog.argbColor, true, false);
    }
}
