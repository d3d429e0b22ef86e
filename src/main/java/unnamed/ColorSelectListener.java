package unnamed;

/**
 * The colour row of a planner text (PlannerStickerView, on the editor's font-colour list): a tapped
 * swatch recolours the selected text through the editor (PlannerEditorFragment.onTextColorChange,
 * which hands the colour to the page shown), as the colour list of the colour picker tab hands its
 * swatch on. One class, built with the editor; the list's panel buttons keep their own listener
 * (pickerListener).
 */
public final class ColorSelectListener implements ColorSelectionListener {
    public final PlannerEditorFragment editor;

    public ColorSelectListener(PlannerEditorFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onColorSelected(int color) {
        editor.onTextColorChange(color);
    }
}
