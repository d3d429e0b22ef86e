/*
 * Watches one input field of a ColorPickerDialog, chosen by mode, and writes edits back into the
 * dialog. Before each change it calls prepareEdit and, while the dialog is tracking input, records
 * which field is active. After each change the channel fields parse their text into the dialog's
 * channel value, and every mode then refreshes the preview. Modes 0 and 1 store nothing here and
 * only refresh.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class ColorChannelWatcher implements TextWatcher {
    /**
     * The modes map to fields as 0 hex, 1 ARGB, 2 blue, 3 green, 4 red and any other value alpha.
     * The same mapping holds in beforeTextChanged and afterTextChanged.
     */
    public final int mode;
    public final ColorPickerDialog owner;

    public ColorChannelWatcher(ColorPickerDialog dialog, int mode) {
        this.mode = mode;
        this.owner = dialog;
    }

    static int parseChannel(String text, int fallback) {
        String trimmed = text.trim();
        try {
            return Integer.parseInt(trimmed);
        } catch (NumberFormatException e) {
            if (trimmed.matches("[+-]?\\d+")) {
                return trimmed.startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE;
            }
            return fallback;
        }
    }

    private final void onBlueTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onArgbTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onAlphaTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onRedTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onHexTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onGreenTextChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Each branch calls prepareEdit first. Only after that, if trackingInput is set, does it
        // point activeInput at this watcher's field, so the dialog knows which field the user is
        // typing into.
        switch (mode) {
            case 0:
                ColorPickerDialog.cancelHexUpdate(this.owner);
                if (this.owner.fieldsReady) {
                    this.owner.focusedEditText = this.owner.hexEdit;
                }
                return;
            case 1:
                ColorPickerDialog.cancelHexUpdate(this.owner);
                if (this.owner.fieldsReady) {
                    this.owner.focusedEditText = this.owner.hexWithoutAlphaEdit;
                }
                return;
            case 2:
                ColorPickerDialog.cancelHexUpdate(this.owner);
                if (this.owner.fieldsReady) {
                    this.owner.focusedEditText = this.owner.blueEdit;
                }
                return;
            case 3:
                ColorPickerDialog.cancelHexUpdate(this.owner);
                if (this.owner.fieldsReady) {
                    this.owner.focusedEditText = this.owner.greenEdit;
                }
                return;
            case 4:
                ColorPickerDialog.cancelHexUpdate(this.owner);
                if (this.owner.fieldsReady) {
                    this.owner.focusedEditText = this.owner.redEdit;
                }
                return;
            default:
                ColorPickerDialog.cancelHexUpdate(this.owner);
                if (this.owner.fieldsReady) {
                    this.owner.focusedEditText = this.owner.alphaEdit;
                }
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int mode = this.mode;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0:
                ColorPickerDialog.postHexUpdate(this.owner);
                return;
            case 1:
                ColorPickerDialog.postHexUpdate(this.owner);
                return;
            case 2: {
                // Clamps the typed number into 0 to 255: 300 stores 255, -5 stores 0 and 42 stores
                // 42. Surrounding spaces are trimmed before parsing, and a null or empty field
                // stores 0.
                int value = 0;
                ColorPickerDialog dialog = this.owner;
                if (editable != null && !editable.toString().isEmpty()) {
                    int parsed = parseChannel(editable.toString(), 0);
                    if (parsed >= 0) {
                        value = 255;
                        if (parsed <= 255) {
                            value = parsed;
                        }
                    }
                    dialog.blueValue = value;
                } else {
                    dialog.blueValue = 0;
                }
                // The preview is refreshed after the value is stored, so it shows the new channel
                // value.
                ColorPickerDialog.postHexUpdate(dialog);
                return;
            }
            case 3: {
                // Green follows the blue rules, so clearing the field resets green to 0 before the
                // preview refresh.
                int value = 0;
                ColorPickerDialog dialog = this.owner;
                if (editable != null && !editable.toString().isEmpty()) {
                    int parsed = parseChannel(editable.toString(), 0);
                    if (parsed >= 0) {
                        value = 255;
                        if (parsed <= 255) {
                            value = parsed;
                        }
                    }
                    dialog.greenValue = value;
                } else {
                    dialog.greenValue = 0;
                }
                ColorPickerDialog.postHexUpdate(dialog);
                return;
            }
            case 4: {
                // Red follows the same rules: out-of-range numbers saturate at 0 or 255, and an
                // empty field means 0.
                int value = 0;
                ColorPickerDialog dialog = this.owner;
                if (editable != null && !editable.toString().isEmpty()) {
                    int parsed = parseChannel(editable.toString(), 0);
                    if (parsed >= 0) {
                        value = 255;
                        if (parsed <= 255) {
                            value = parsed;
                        }
                    }
                    dialog.redValue = value;
                } else {
                    dialog.redValue = 0;
                }
                ColorPickerDialog.postHexUpdate(dialog);
                return;
            }
            default: {
                // Alpha starts from 255 instead of 0. A value above 255 and a null or empty field
                // both give 255, while a negative gives 0; for example 128 stores 128 and 999
                // stores 255.
                int value = 255;
                ColorPickerDialog dialog = this.owner;
                if (editable != null && !editable.toString().isEmpty()) {
                    int parsed = parseChannel(editable.toString(), 255);
                    if (parsed < 0) {
                        value = 0;
                    } else if (parsed <= 255) {
                        value = parsed;
                    }
                    dialog.alphaValue = value;
                } else {
                    dialog.alphaValue = 255;
                }
                ColorPickerDialog.postHexUpdate(dialog);
                return;
            }
        }
    }
}
