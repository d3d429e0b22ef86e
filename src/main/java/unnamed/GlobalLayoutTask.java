/*
 * Global-layout listener that picks its action by kind; target and extra hold the objects that
 * action needs. For kind 2, extra is the View whose tree it listens on and target is a
 * CreateReminderSheet whose calendars it refreshes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

import com.talrono.obcolorpicker.ui.view.ObColorPickerHuePicker;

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
            // Removing itself first makes this run once, on the first layout pass, and not on
            // every later layout.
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
