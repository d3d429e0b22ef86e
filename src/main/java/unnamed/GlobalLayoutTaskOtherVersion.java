package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.talrono.obcolorpicker.ui.view.ObColorPickerHuePicker;

/**
 * GlobalLayoutTask's case 0 (the hue picker's gradient, sized once laid out), moved here
 * unchanged: nothing constructs GlobalLayoutTask with kind 0 (KeyboardFragment builds kind 1,
 * TemplateRenameSheet kind 3), and the case reads members the picker copy doesn't have. It sits in
 * a nested class of the holder's name, with its fields, so it still parses. This file stays on
 * left-out.txt.
 */
final class GlobalLayoutTaskOtherVersion {
    static final class GlobalLayoutTask implements android.view.ViewTreeObserver.OnGlobalLayoutListener {
        public final int kind;
        public final Object target;
        public final Object extra;

        public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                ((ObColorPickerHuePicker) this.target).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Orientation 1 passes width then height; otherwise the two sizes are swapped for
                // the other orientation.
                if (((ObColorPickerHuePicker) this.target).orientation == 1) {
                    ((ObColorPickerHuePicker) this.target).setProgressDrawable(new BitmapDrawable(((Context) this.extra).getResources(), DimensionUtils2.createHueBitmap(((ObColorPickerHuePicker) this.target).getMeasuredWidth(), ((ObColorPickerHuePicker) this.target).getMeasuredHeight())));
                    return;
                } else {
                    ((ObColorPickerHuePicker) this.target).setProgressDrawable(new BitmapDrawable(((Context) this.extra).getResources(), DimensionUtils2.createHueBitmap(((ObColorPickerHuePicker) this.target).getMeasuredHeight(), ((ObColorPickerHuePicker) this.target).getMeasuredWidth())));
                    return;
                }
        }
        }
    }
}
