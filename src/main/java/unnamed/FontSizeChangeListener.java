package unnamed;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Listens to the editor's font size picker: the picked size (in pixels, the picker's range) is
 * shown in the editor's size label and applied to whichever text is active (applyTextSize).
 */
public final class FontSizeChangeListener implements NumberPicker.OnValueChangeListener {
    public final PlannerEditorFragment editor;

    public FontSizeChangeListener(PlannerEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (editor.fontSizeText != null) {
            editor.fontSizeText.setText(String.valueOf(newVal));
        }
        editor.applyTextSize(newVal);
    }
}
