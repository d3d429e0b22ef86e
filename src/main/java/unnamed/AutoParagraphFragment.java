package unnamed;

/**
 * The text panel's auto paragraph tab (TextStickerFragment): the stepper (StepperFragment) over
 * the selected text's auto alignment, the progress, 0 to 100, by which the text wraps within a
 * share of its widest line (TextSticker2.setTextAutoAlignment; the text-width handle sets the same
 * value). It starts at the selected text's value (EdgeToEdgeHelper.autoAlignment, which the panel
 * sets from the text, as it sets the line spacing for LineSpacingFragment) and hands each new
 * value to the editor (PlannerEditorFragment.applyAutoParagraph); the label shows the value.
 */
public class AutoParagraphFragment extends StepperFragment {
    public PlannerEditorFragment editorCallback;

    @Override
    protected int currentPosition() {
        return Math.round(Math.max(0.0f, Math.min(100.0f, EdgeToEdgeHelper.autoAlignment)));
    }

    @Override
    protected void applyValue(int position) {
        if (editorCallback != null) {
            editorCallback.applyAutoParagraph(position);
        }
    }

    /** Shows the selected text's auto alignment again, e.g. after another text was selected. */
    public final void refreshAutoParagraph() {
        refresh();
    }
}
