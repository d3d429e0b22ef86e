package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.talrono.obcolorpicker.ui.view.ObColorPickerHuePicker;

/**
 * Layout listener shared by several screens; kind picks the screen and the types of target and
 * extra.
 */
public final class GlobalLayoutTask implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;

    public final Object target;
    public final Object extra;

    public GlobalLayoutTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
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
            case 2:
                ((View) this.extra).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((CreateReminderSheet) this.target).refreshCalendars();
                return;
            default:
                // Kind 3 (TemplateRenameSheet's clear button) stands unchanged in
                // GlobalLayoutTaskOtherVersion: only TemplateRenameSheet, which stays out, builds it.
                return;
        }
    }
}
