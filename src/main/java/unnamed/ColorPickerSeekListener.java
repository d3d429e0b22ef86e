/*
 * Forwards SeekBar events to one of two color picker views, chosen by kind: 0 treats picker as the
 * hue picker and any other value as the opacity picker. Each progress change goes to the hue
 * picker's a with false, or to the opacity picker's setOp. Starting a touch on the hue bar resets
 * its ColorPickerDialog listener and schedules that dialog's preset task. Ending the touch calls a
 * again with true when the picker's h is set.
 */
package unnamed;

import android.widget.SeekBar;

import com.talrono.obcolorpicker.ui.view.ObColorPickerHuePicker;
import com.talrono.obcolorpicker.ui.view.ObColorPickerOpacityPicker;

public final class ColorPickerSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The casts in every callback follow this value, so a picker that is not the matching view
     * type fails with ClassCastException.
     */
    public final int kind;
    public final ColorPicker picker;

    public ColorPickerSeekListener(ColorPicker colorPicker, int i) {
        this.kind = i;
        this.picker = colorPicker;
    }

    private final void onSeekTrackingStart(SeekBar seekBar) {
    }

    private final void onSeekTrackingStop(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.kind) {
            case 0:
                ((ObColorPickerHuePicker) this.picker).a(i, false);
                return;
            default:
                ((ObColorPickerOpacityPicker) this.picker).setOp(i);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                HueListener hueListener = ((ObColorPickerHuePicker) this.picker).g;
                if (hueListener != null) {
                    ColorPickerDialog colorPickerDialog = (ColorPickerDialog) hueListener;
                    // The dialog's hueValue and satValReady are reset before the drag, and the
                    // preset task is posted 100 ms later only when both its handler and its task
                    // exist.
                    colorPickerDialog.hueValue = -1;
                    colorPickerDialog.satValReady = false;
                    if (!(colorPickerDialog.presetHandler == null || colorPickerDialog.presetTask == null)) {
                        colorPickerDialog.presetHandler.postDelayed(colorPickerDialog.presetTask, 100);
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                ObColorPickerHuePicker obColorPickerHuePicker = (ObColorPickerHuePicker) this.picker;
                if (obColorPickerHuePicker.h) {
                    obColorPickerHuePicker.a(seekBar.getProgress(), true);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
