package unnamed;

/**
 * The planner text's colour bar (PlannerStickerView fills the editor's font colour list with the
 * swatches of colors.json): a tapped swatch becomes the colour of the selected text, through the
 * editor's text colour change.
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
