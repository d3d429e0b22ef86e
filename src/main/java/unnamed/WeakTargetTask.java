/*
 * Holds an EditText (kind 0) or a SwitchCompat (kind 1) through a weak reference, so the task does
 * not keep the view alive. For a switch, refresh and apply both set its on and off text to their
 * current values and do nothing once the view is gone; refresh does nothing for an EditText.
 */
package unnamed;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakTargetTask extends WeakActionBase {
    public final int kind;
    public final WeakReference target;

    public WeakTargetTask(EditText editText) {
        super();
        kind = 0;
        target = new WeakReference(editText);
    }

    public WeakTargetTask(SwitchCompat switchCompat) {
        super();
        kind = 1;
        target = new WeakReference(switchCompat);
    }

    @Override
    public void refresh() {
        switch (kind) {
            case 1: {
                SwitchCompat sw = (SwitchCompat)target.get();
                if (sw != null) { sw.setTextOn(sw.getTextOn()); sw.setTextOff(sw.getTextOff()); }
                break;
            }
        }
    }

    @Override
    public final void apply() {
        switch (kind) {
            case 0: {
                EditText edit = (EditText)target.get();
                EditTextHelper.applyFlags(edit, 1);
                break;
            }
            default: {
                SwitchCompat sw = (SwitchCompat)target.get();
                if (sw != null) { sw.setTextOn(sw.getTextOn()); sw.setTextOff(sw.getTextOff()); }
                break;
            }
        }
    }
}
