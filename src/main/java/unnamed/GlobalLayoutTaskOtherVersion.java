package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;

import com.talrono.obcolorpicker.ui.view.ObColorPickerHuePicker;

/**
 * GlobalLayoutTask's case 0 (the hue picker's gradient, sized once laid out), moved here
 * unchanged: nothing constructs GlobalLayoutTask with kind 0 (KeyboardFragment builds kind 1,
 * TemplateRenameSheet kind 3), and the case reads members the picker copy doesn't have. Its default
 * (kind 3, TemplateRenameSheet's clear button) is here too: only TemplateRenameSheet, which stays
 * out, builds that kind. Its case 1 (KeyboardFragment's clear button) is here too: nothing
 * constructs KeyboardFragment, which stays out. They sit in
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
            case 1:
                Rect rect = new Rect();
                ((View) this.extra).getWindowVisibleDisplayFrame(rect);
                // Keyboard counts as shown when it hides more than 200px of the root view
                if (((View) this.extra).getRootView().getHeight() - (rect.bottom - rect.top) > 200 && ((KeyboardFragment) this.target).nameLength != 0) {
                    // The clear button shows only while the keyboard is up and the name is
                    // non-empty; any other state hides it.
                    if (((KeyboardFragment) this.target).clearButton != null) {
                        ((KeyboardFragment) this.target).clearButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } else if (((KeyboardFragment) this.target).clearButton != null) {
                    ((KeyboardFragment) this.target).clearButton.setVisibility(View.GONE);
                    return;
                } else {
                    return;
                }
            default:
                Rect rect2 = new Rect();
                ((View) this.extra).getWindowVisibleDisplayFrame(rect2);
                // Same keyboard test as case 1: more than 200px of the root view hidden, with a
                // non-empty name.
                if (((View) this.extra).getRootView().getHeight() - (rect2.bottom - rect2.top) > 200 && ((TemplateRenameSheet) this.target).templateNameLength != 0) {
                    if (((TemplateRenameSheet) this.target).btnClear != null) {
                        ((TemplateRenameSheet) this.target).btnClear.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } else if (((TemplateRenameSheet) this.target).btnClear != null) {
                    ((TemplateRenameSheet) this.target).btnClear.setVisibility(View.GONE);
                    return;
                } else {
                    return;
                }
        }
        }
    }
}
